package com.belvinia.jieqianhua.widget;

/**
 * One dot of the 3×3 lock pattern, by row and column (0..2). Cells with the same row and column
 * are equal, so two drawings compare cell by cell.
 */
public final class PatternCell {
	public final int row;
	public final int column;

	PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PatternCell && ((PatternCell) o).row == row && ((PatternCell) o).column == column;
	}

	@Override
	public int hashCode() {
		return row * 3 + column;
	}
}
