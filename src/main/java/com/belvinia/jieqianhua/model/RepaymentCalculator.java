/*
 * Computes the equal monthly repayment and the total repayment from principal, term in months and
 * monthly rate.
 */
package com.belvinia.jieqianhua.model;

/**
 * 还款计算器
 *
 */
public final class RepaymentCalculator {
    /**
     * 本金
     */
    public int principal;
    /**
     * 借款期限，单位：月
     */
    public int periods;

    private double monthlyRate;

    public RepaymentCalculator() {
    }

    public RepaymentCalculator(int principal, int periods, double monthlyRate) {
        this.principal = principal;
        this.periods = periods;
        this.monthlyRate = monthlyRate;
    }

    /**
     * 等额本息，计算每月还款金额。
     */
    public final double monthlyPayment() {
        // Example: principal 1000, rate 0.01 and 12 periods give 1000×0.01×1.1268/0.1268 ≈ 88.85
        // per month and ≈ 1066.2 in total.
        return (principal * monthlyRate * Math.pow(1 + monthlyRate, periods))
                / (Math.pow(1 + monthlyRate, periods) - 1);
    }

    public final double totalPayment() {
        return monthlyPayment() * periods;
    }
}
