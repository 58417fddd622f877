/*
 * Home screen view that inflates the home layout, sizes the banner, and switches between a borrow
 * panel (amount, period title, due text) and a status panel (message plus close or refresh icon)
 * according to an ApplicationStatus code. Data arrives through data callbacks registered under
 * string keys in the constructor. User actions go out through result callbacks looked up on the
 * controller by key, so the keys here must match the ones the models use. refreshLoanInfo picks
 * the layout for each status, showRepayDetails and refreshAmount fill the borrow panel, and
 * onClick routes taps on three controls. The LOAN_TIPS preference links them: it is cleared for
 * every status other than 5 and set when the close icon is tapped in status 5, which decides
 * whether the loan notice or the repayment details appear.
 */
package com.belvinia.jieqianhua.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belvinia.jieqianhua.R;
import com.belvinia.jieqianhua.activity.LoginRegisterActivity;
import com.belvinia.jieqianhua.activity.SubmitLoanActivity;
import com.belvinia.jieqianhua.apply.ApplyActivity;
import com.belvinia.jieqianhua.model.ApplicationStatus;
import com.belvinia.jieqianhua.model.Installment;
import com.belvinia.jieqianhua.prefs.UserPrefs;
import com.belvinia.jieqianhua.ui.HostedFragment;
import com.belvinia.jieqianhua.ui.ResultCallback;
import com.belvinia.jieqianhua.ui.ScreenView;
import com.belvinia.jieqianhua.util.DateUtils;
import com.belvinia.jieqianhua.util.LocationReporter;
import com.belvinia.jieqianhua.util.ScreenUtils;
import com.belvinia.jieqianhua.widget.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Locale;

/**
 * Home screen with the banner, the borrow or status panel and the action buttons. What is shown
 * follows the status codes handled in refreshLoanInfo.
 */
public final class LoanHomeView extends ScreenView implements View.OnClickListener
{
  BannerViewPager bannerPager;
  ImageView[] bannerImages;
  /**
   * Last status kept by the view. isLoanInfoChanged compares against it and treats null as
   * changed.
   */
  ApplicationStatus loanInfo;
  TextView periodTitle;
  View borrowPanel;
  View statusPanel;
  TextSwitcher amountSwitcher;
  TextView hintText;
  TextView statusText;
  TextView dueText;
  TextView actionButton;
  ImageView actionIcon;
  private View repayButton;
  private View applyButton;
  AtomicInteger selectedDot = new AtomicInteger(0);
  /**
   * Starts at 0, so refreshAmount shows "0" until this is assigned.
   */
  int maxAmount = 0;
  /**
   * Set only by startAutoScroll and never reset in this class.
   */
  boolean autoScrollStarted = false;
  Handler handler = new AutoScrollHandler(this);
  ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageListener(this);

  @SuppressWarnings("deprecation")
public LoanHomeView(Context context)
  {
    super(context);
    // -1, -1 are MATCH_PARENT for width and height, so the inflated layout fills this view.
    addView(View.inflate(context, R.layout.view_home, null), -1, -1);
    // The cast requires the view to be created with an Activity context.
    int screenWidth = ScreenUtils.getScreenWidth((Activity)context);
    this.bannerPager = ((BannerViewPager)findViewById(R.id.banner_viewpager));
    // Banner height is 9/16 of the screen width, truncated to int. For a 1080 px width that is
    // 607.5, giving 607 px.
    this.bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, (int)(screenWidth * 9.0F / 16.0F)));
    this.periodTitle = ((TextView)findViewById(R.id.title_continer_view));
    this.borrowPanel = findViewById(R.id.app_borrow_view);
    this.statusPanel = findViewById(R.id.app_status_view);
    this.amountSwitcher = ((TextSwitcher)findViewById(R.id.amount_view));
    this.hintText = ((TextView)findViewById(R.id.app_status_title_tv));
    this.statusText = ((TextView)findViewById(R.id.app_status_content_tv));
    this.dueText = ((TextView)findViewById(R.id.app_status_date_tv));
    this.actionButton = ((TextView)findViewById(R.id.btn_tv));
    this.actionIcon = ((ImageView)findViewById(R.id.close_icon));
    this.repayButton = findViewById(R.id.btn_button);
    this.applyButton  = findViewById(R.id.btn_button_re);
    // All three clickable controls share onClick, which tells them apart by view id.
    this.actionIcon.setOnClickListener(this);
    this.repayButton.setOnClickListener(this);
    this.applyButton.setOnClickListener(this);
   
    // Each key ties a data callback to the models that deliver under it. For example,
    // ApplyRefreshCallback looks up "model_key_refresh_apply" and RepayResponseCallback looks up
    // "model_key_go_repay", reaching the callbacks registered here.
    registerDataCallback("model_key_refreshrecommend", new BannerLoadCallback(this));
    registerDataCallback("model_key_get_userdetails", new UserInfoCallback(this));
    registerDataCallback("model_key_refresh_apply", new UserInfoAlwaysCallback(this));
    registerDataCallback("model_key_refresh_borrow", new UserInfoRefreshCallback(this));
    registerDataCallback("model_key_refresh_getloanamount", new LoanCountCallback(this));
    registerDataCallback("model_key_go_repay", new RepayCheckCallback(this));
    
  }

  /**
   * Fills the borrow panel from the first installment whose status is not 1, showing its period,
   * total amount and due text. It reads the status from the hosting fragment, not from loanInfo.
   * Nothing is filled in when installments is null, though the visibility changes above still
   * apply.
   */
  final void showRepayDetails() {
    int i = 0;
    this.dueText.setVisibility(View.VISIBLE);
    this.amountSwitcher.setVisibility(View.VISIBLE);
    this.hintText.setVisibility(View.GONE);
    ApplicationStatus localApplicationStatus = ((HostedFragment)this.controller).getHomeModel();
    if (localApplicationStatus.installments != null) {
      // 取第一个状态不为 1 的分期
      Installment installment;
      while (true) {
        if (i >= localApplicationStatus.installments.size()) {
          installment = null;
          break;
        }
        if (((Installment)localApplicationStatus.installments.get(i)).status != 1) {
          installment = (Installment)localApplicationStatus.installments.get(i);
          break;
        }
        i++;
      }
      // Locale.US fixes the decimal separator to a dot, so the formatted string parses back with
      // Double.parseDouble.
      DecimalFormat localDecimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
      String str1;
      // Periods 1 to 12 are shown as Chinese numerals. Any other number falls back to its decimal
      // digits, so 13 shows as "13".
      switch (installment.number) {
      case 1:
        str1 = "一";
        break;
      case 2:
        str1 = "二";
        break;
      case 3:
        str1 = "三";
        break;
      case 4:
        str1 = "四";
        break;
      case 5:
        str1 = "五";
        break;
      case 6:
        str1 = "六";
        break;
      case 7:
        str1 = "七";
        break;
      case 8:
        str1 = "八";
        break;
      case 9:
        str1 = "九";
        break;
      case 10:
        str1 = "十";
        break;
      case 11:
        str1 = "十一";
        break;
      case 12:
        str1 = "十二";
        break;
      default:
        str1 = null;
        break;
      }
      String periodName = str1 == null ? String.valueOf(installment.number) : str1;
      this.periodTitle.setText("第 " + periodName + " 期（元）");
      // The sum of principal, interest, fee and penalty is rounded to at most two decimals and
      // then turned back into a double. 1000 formats as "1000" and is shown as "1000.0"; 1234.567
      // formats as "1234.57" and stays "1234.57".
      String amountText = String.valueOf(Double.parseDouble(localDecimalFormat.format(installment.principal + installment.interest + installment.fee + installment.penalty)));
      this.amountSwitcher.setText( amountText);
      StringBuilder localStringBuilder = new StringBuilder();
      // Days between now and the parsed due date. Math.abs below drops the sign, so only the
      // wording tells remaining from overdue.
      int days = DateUtils.daysBetween(new Date(), DateUtils.parseDate(installment.paymentDueDate));
      // Status 0 shows the days left, 2 shows the days overdue and 3 shows a fixed in-progress
      // text. Any other status leaves the due text empty.
      switch (installment.status) {
      case 0:
        localStringBuilder.append("还有" + Math.abs(days) + "天");
        break;
      case 2:
        localStringBuilder.append("已逾期" + Math.abs(days) + "天");
        break;
      case 3:
        localStringBuilder.append("还款中");
        break;
      default:
        break;
      }
      this.dueText.setText(localStringBuilder.toString());
      this.dueText.setTextColor(getResources().getColor(R.color.coom_text_color));
    }
  }

  /**
   * Reacts to an action on the given status, with action 0 and 1 selecting different responses.
   * Most branches only show a toast. Status 0 with action 1 opens ApplyActivity, status 2 with
   * action 0 may open SubmitLoanActivity, and status 4 with action 1 triggers the
   * "model_key_refresh_userreset" result callback. Statuses 1 and 5 toast whatever the action.
   * Other actions, and codes such as 3, do nothing.
   */
  static void updateStatus(LoanHomeView view, ApplicationStatus status, int action) {
    switch (status.status) {
    case 0:
      if (action == 0) {
        ToastUtil.showToast(view.getContext(), "请先完成额度评估");
        break;
      }
      if (action == 1) {
        Intent intent = new Intent(view.getContext(), ApplyActivity.class);
        // The status travels as the "user" extra, so ApplicationStatus must be storable in an
        // Intent.
        intent.putExtra("user", status);
        view.getContext().startActivity(intent);
      }
      break;
    case 1:
      ToastUtil.showToast(view.getContext(), "额度评估中，请稍后操作");
      break;
    case 2:
      if (action == 0) {
        // Borrowing proceeds only while unused credit remains. A 5000 line with 5000 used gives 0
        // and shows the toast instead; 5000 with 3000 used gives 2000 and opens the submit screen.
        if (status.creditLine - status.usedCreditLine > 0.0) {
          Intent intent = new Intent();
          intent.setClass(view.getContext(), SubmitLoanActivity.class);
          intent.putExtra("user", status);
          view.getContext().startActivity(intent);
          break;
        }
        ToastUtil.showToast(view.getContext(), "暂时无法借款");
        break;
      }
      if (action == 1) {
        ToastUtil.showToast(view.getContext(), "您已完成额度评估");
      }
      break;
    case 4:
      if (action == 0) {
        ToastUtil.showToast(view.getContext(), "额度评估未通过审核，请重新评估");
        break;
      }
      if (action == 1) {
        ResultCallback localResultCallback = view.controller.findResultCallback("model_key_refresh_userreset");
        if (localResultCallback != null) {
          localResultCallback.onResult(null);
        }
      }
      break;
    case 5:
      ToastUtil.showToast(view.getContext(), "您已完成额度评估");
      break;
    case 6:
      if (action == 0) {
        ToastUtil.showToast(view.getContext(), "借款申请处理中");
        break;
      }
      if (action == 1) {
        ToastUtil.showToast(view.getContext(), "您已完成额度评估");
      }
      break;
    case 7:
      if (action == 0) {
        ToastUtil.showToast(view.getContext(), "借款成功，银行正在处理到账");
        break;
      }
      if (action == 1) {
        ToastUtil.showToast(view.getContext(), "您已完成额度评估");
      }
      break;
    default:
      break;
    }
  }

  /**
   * True when no status has been kept yet or the new one differs by equals.
   */
  static boolean isLoanInfoChanged(LoanHomeView view, ApplicationStatus status) {
    return view.loanInfo == null || !view.loanInfo.equals(status);
  }

  @SuppressWarnings("deprecation")
  static void refreshLoanInfo(LoanHomeView view, ApplicationStatus status) {
    if (status != null && status.status != -1) {
      if (status.status != 5) {
        // Any status other than 5 clears LOAN_TIPS, so the next time status 5 arrives the loan
        // notice shows again before the repayment details.
        UserPrefs.setLoanTips(view.getContext(), Boolean.valueOf(false));
      }
      switch (status.status) {
      case 0: {
        view.actionButton.setText("我要借款");
        view.borrowPanel.setVisibility(View.VISIBLE);
        view.statusPanel.setVisibility(View.GONE);
        ResultCallback localResultCallback = view.controller.findResultCallback("model_key_refresh_getloanamount");
        if (localResultCallback != null) {
          localResultCallback.onResult(status);
        }
        break;
      }
      case 1:
        view.actionButton.setText("我要借款");
        view.borrowPanel.setVisibility(View.GONE);
        view.statusPanel.setVisibility(View.VISIBLE);
        view.statusText.setText("借款额度正在评估中\n请等待约" + status.estimatedMinutes + "分钟...");
        view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.lineSpac), 0.5F);
        view.actionIcon.setVisibility(View.VISIBLE);
        view.actionIcon.setImageResource(R.drawable.btn_home_refresh_bg);
        break;
      case 2:
        view.actionButton.setText("我要借款");
        // creditLine is truncated before the check, so a line of 0.5 counts as 0 and shows the
        // refused layout rather than the ready message.
        if ((int) status.creditLine > 0) {
          view.borrowPanel.setVisibility(View.GONE);
          view.statusPanel.setVisibility(View.VISIBLE);
          view.statusText.setText("借款额度评估完成\n您现在可以提交借款啦!");
          view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.lineSpac), 1.0F);
          view.actionIcon.setVisibility(View.GONE);
          break;
        }
        view.borrowPanel.setVisibility(View.VISIBLE);
        view.statusPanel.setVisibility(View.GONE);
        view.amountSwitcher.setVisibility(View.GONE);
        view.dueText.setVisibility(View.GONE);
        view.hintText.setVisibility(View.VISIBLE);
        view.hintText.setText("暂时无法申请借款");
        view.hintText.setTextColor(view.getResources().getColor(R.color.home_refused_text));
        view.periodTitle.setText("风控模型综合分析未通过");
        view.actionIcon.setVisibility(View.GONE);
        break;
      case 4:
        view.actionButton.setText("我要借款");
        view.borrowPanel.setVisibility(View.GONE);
        view.statusPanel.setVisibility(View.VISIBLE);
        view.statusText.setText(status.summary);
        view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.lineSpac), 1.0F);
        view.actionIcon.setVisibility(View.VISIBLE);
        view.actionIcon.setImageResource(R.drawable.btn_home_close_bg);
        break;
      case 5: {
        Context context = view.getContext();
        // Reads LOAN_TIPS from the already loaded preferences when present, else loads them
        // through getPrefs. False means the close icon has not yet been tapped in status 5.
        boolean loanTipsShown = UserPrefs.prefs != null
            ? UserPrefs.prefs.getBoolean("LOAN_TIPS", false)
            : UserPrefs.getPrefs(context).getBoolean("LOAN_TIPS", false);
        if (!loanTipsShown) {
          view.actionButton.setText("我要还款");
          view.borrowPanel.setVisibility(View.GONE);
          view.statusPanel.setVisibility(View.VISIBLE);
          StringBuilder builder = new StringBuilder();
          // Status 5 requires loan to be non-null.
          builder.append("你好，").append(status.name)
              .append("\n        您的借款申请已处理完成，")
              .append(status.loan.amount).append("元人民币已于");
          builder.append(status.loan.lentTime).append("放款至尾号为").append(status.loan.suffix)
              .append("的银行卡，请查收。");
          view.statusText.setText(builder.toString());
          view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.shortLineSpac), 1.0F);
          view.actionIcon.setVisibility(View.VISIBLE);
          view.actionIcon.setImageResource(R.drawable.btn_home_close_bg);
          break;
        }
        // Once the notice has been closed, status 5 shows the repayment details in the borrow
        // panel instead.
        view.actionButton.setText("我要还款");
        view.borrowPanel.setVisibility(View.VISIBLE);
        view.statusPanel.setVisibility(View.GONE);
        view.showRepayDetails();
        break;
      }
      case 6:
        view.actionButton.setText("我要借款");
        view.borrowPanel.setVisibility(View.GONE);
        view.statusPanel.setVisibility(View.VISIBLE);
        view.statusText.setText(status.summary);
        view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.lineSpac), 1.0F);
        view.actionIcon.setVisibility(View.VISIBLE);
        view.actionIcon.setImageResource(R.drawable.btn_home_refresh_bg);
        break;
      case 7: {
        view.actionButton.setText("我要借款");
        view.borrowPanel.setVisibility(View.GONE);
        view.statusPanel.setVisibility(View.VISIBLE);
        // The summary is parsed as HTML and a link with a custom scheme is appended.
        // LinkMovementMethod is set so that the link responds to taps.
        Spanned spanned = Html.fromHtml(status.summary
            + "<br/>关注并绑定借钱花 <a href='faq://help_activity'>官方微信</a> 即送￥5元红包");
        view.statusText.setMovementMethod(LinkMovementMethod.getInstance());
        view.statusText.setText(spanned);
        view.statusText.setLineSpacing(view.getResources().getDimensionPixelSize(R.dimen.lineSpac), 1.0F);
        view.actionIcon.setVisibility(View.VISIBLE);
        view.actionIcon.setImageResource(R.drawable.btn_home_refresh_bg);
        break;
      }
      default:
        break;
      }
    } else {
      view.actionButton.setText("我要借款");
      view.borrowPanel.setVisibility(View.VISIBLE);
      view.statusPanel.setVisibility(View.GONE);
      ResultCallback localResultCallback = view.controller.findResultCallback("model_key_refresh_getloanamount");
      if (localResultCallback != null) {
        localResultCallback.onResult(status);
      }
    }
  }

  /**
   * Marks auto-scroll as started. It always returns true and does nothing else.
   */
  static boolean startAutoScroll(LoanHomeView view) {
    view.autoScrollStarted = true;
    return true;
  }

  @SuppressWarnings("deprecation")
  static void refreshAmount(LoanHomeView view) {
    view.hintText.setVisibility(View.GONE);
    view.dueText.setVisibility(View.VISIBLE);
    view.dueText.setText("请额度评估");
    view.dueText.setTextColor(view.getResources().getColor(R.color.home_due_text));
    view.amountSwitcher.setVisibility(View.VISIBLE);
    view.amountSwitcher.setCurrentText("" + view.maxAmount);
    view.periodTitle.setText("最高可获得借款额度（元）");
  }

@Override
  public final void onClick(View paramView) {
	 
    if (UserPrefs.isLoggedIn(getContext())) {
    	
      ApplicationStatus localApplicationStatus = ((HostedFragment)this.controller).getHomeModel();
      switch (paramView.getId()) {
      case R.id.btn_button:
    	  // Without a known status the user details are requested first. Status 5 goes to
    	  // repayment. Every other code triggers the borrow refresh and a location report tagged
    	  // "start_loan".
    	  if ((localApplicationStatus == null) || (localApplicationStatus.status == -1)) {
    		  ResultCallback localResultCallback4 = this.controller.findResultCallback("model_key_get_userdetails");
    		  if (localResultCallback4 != null){
    			  localResultCallback4.onResult(null);
    		  }		  
    	      }else
    		  
    	       if (localApplicationStatus.status == 5) {
                   ResultCallback localResultCallback2 = this.controller.findResultCallback("model_key_go_repay");
                   if (localResultCallback2 != null)
                     localResultCallback2.onResult(null);
                 }
    		  else
    		  {
    			  ResultCallback localResultCallback1 = this.controller.findResultCallback("model_key_refresh_borrow");
    			  if (localResultCallback1 != null)
    				  localResultCallback1.onResult(null);
    	      		  if (UserPrefs.isLoggedIn(getContext()))
    	      			  LocationReporter.requestLocationReport((Activity)getContext(), "start_loan");
    		  }		  
          break;
      case R.id.close_icon:
          // In status 5 the close icon dismisses the loan notice: LOAN_TIPS becomes true so later
          // refreshLoanInfo calls skip the notice, and the repayment details are shown right away.
          // Status 4 triggers the user reset callback, and any other status reloads the user
          // details.
          if (localApplicationStatus.status == 5) {
          UserPrefs.setLoanTips(getContext(), Boolean.valueOf(true));
          this.borrowPanel.setVisibility(View.VISIBLE);
          this.statusPanel.setVisibility(View.GONE);
          showRepayDetails();
           }else{
        	   if(localApplicationStatus.status == 4){
        		  ResultCallback localResultCallback = this.controller.findResultCallback("model_key_refresh_userreset");
                   if (localResultCallback != null){
                     localResultCallback.onResult(null);
                   }
        	   }else{
        		   ResultCallback localResultCallback = this.controller.findResultCallback("model_key_get_userdetails");
                   if (localResultCallback != null)
                   {
                     localResultCallback.onResult(null);
                   } 
        	   }
           }
          	
        break;
      case R.id.btn_button_re:
          // Passes the current status to the apply refresh callback, including when it is null.
          ResultCallback localResultCallback = this.controller.findResultCallback("model_key_refresh_apply");
          if (localResultCallback != null)
          {
            localResultCallback.onResult(localApplicationStatus);
          }
        break;
      }
    }
    else
    {
      getContext().startActivity(new Intent(getContext(), LoginRegisterActivity.class));
    }
  }
}
