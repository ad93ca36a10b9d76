/*
 * Builds the merchant's profile page. initView fills the avatar, nickname, account and merchant
 * number from values read through MMKVHelper, and gives each row a click that navigates to a fixed
 * CCRouter path. It then starts a subsidy request that writes a remaining-days countdown into
 * tvCountdown. The same request runs again on every tap of the subsidy row, which on success also
 * opens "/subsidy/home". initView dereferences the @BindView fields, so MineFragment_ViewBinding
 * must have assigned them before it runs.
 */
package ydb.merchants.com.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorvano.study.network.net.BaseSubscriber;
import com.gyf.immersionbar.ImmersionBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseFragment;
import ydb.merchants.com.bean.SubsidySetBean;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.TimeUtils;

import brilabex.com.util.CCRouter;

public class MineFragment extends BaseFragment {
    /**
     * Each field below is assigned by MineFragment_ViewBinding from the view with the matching id,
     * and set back to null by its unbind, so none may be touched after unbinding.
     */
    @BindView(R.id.tv_avatar)
        RelativeLayout tvAvatar;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        @BindView(R.id.tv_my_team)
        TextView tvMyTeam;
        @BindView(R.id.rl_team)
        RelativeLayout rlTeam;
        @BindView(R.id.tv_merchant_list)
        TextView tvMerchantList;
        @BindView(R.id.rl_merchant_list)
        RelativeLayout rlMerchantList;
        @BindView(R.id.rl_two)
        RelativeLayout rlTwo;
        @BindView(R.id.tv_my_team1)
        TextView tvMyTeam1;
        @BindView(R.id.rl_team1)
        RelativeLayout rlTeam1;
        @BindView(R.id.tv_merchant_list11)
        TextView tvMerchantList11;
        @BindView(R.id.rl_merchant_list1)
        RelativeLayout rlMerchantList1;
        @BindView(R.id.tv_promotion_revenue1)
        TextView tvPromotionRevenue1;
        @BindView(R.id.rl_promotion_revenue1)
        RelativeLayout rlPromotionRevenue1;
        @BindView(R.id.rl_three)
        RelativeLayout rlThree;
        /**
         * Target of the Glide logo load in initView.
         */
        @BindView(R.id.circle_view)
        CircleImageView circleView;
        @BindView(R.id.tv_mchid)
        TextView tvMchid;
        @BindView(R.id.rl_subsidy)
        RelativeLayout rlSubsidy;
        @BindView(R.id.rl_money)
        RelativeLayout rlMoney;
        /**
         * Both subsidy requests write here: the day countdown on code 200, otherwise the server's
         * message text.
         */
        @BindView(R.id.tv_countdown)
        TextView tvCountdown;


    @Override
    protected int initLayout() {
        return R.layout.activity_mien;
    }

    @Override
    public void initImmersionBar() {
        // Asks ImmersionBar for dark status-bar font; nothing changes until init() applies the
        // builder.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean useEventBus() {
        // Returning false declines event-bus use for this fragment.
        return false;
    }

    @Override
    protected void initBase() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Each row click below only hands a fixed path string to CCRouter.INSTANCE.navigate; no
        // arguments travel with it.
        rlTeam.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/collection/code"));
        // Glide is given the application context from ContextHolder, so this load follows the
        // application's lifecycle rather than this fragment's; the URL is whatever string is
        // stored under "logo".
        Glide.with(ContextHolder.mAppContext).load(MMKVHelper.INSTANCE.decodeString("logo")).into(circleView);
        tvNickname.setText(MMKVHelper.INSTANCE.decodeString("name"));
        // Fixed Chinese label prefixes are joined to the stored "userName" and "mchId" values.
        tvAccount.setText("账号："+MMKVHelper.INSTANCE.decodeString("userName"));
        tvMchid.setText("商户号："+MMKVHelper.INSTANCE.decodeString("mchId"));
        rlPromotionRevenue1.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/setting/home"));
        rlMerchantList.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/feed/back"));
        rlMerchantList1.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/about/us"));
        // Each tap fetches the subsidy info again instead of reusing the result loaded in
        // getSubsidy, then refreshes the countdown before opening the subsidy screen.
        rlSubsidy.setOnClickListener(view -> {
            // BaseSubscriber gets its activity from requireActivity() at tap time, which throws if
            // the fragment is no longer attached when the row is clicked.
            EduApiServerKt.getEduApi().getSubsidySetInfo("/mchMgr/getSubsidySetInfo")
                    .compose(RxHttpResponseCompat.toMain())
                    .subscribe(new BaseSubscriber<SubsidySetBean>(requireActivity()) {
                        @Override
                        public void onNext(SubsidySetBean subsidySetBeanBaseResponse) {
                            // Only code 200 counts as success; any other code replaces the
                            // countdown with the server message and does not navigate.
                            if (subsidySetBeanBaseResponse.getCode() == 200){
                                // The rule description is cached under "SubsidyRule" on every
                                // successful tap, overwriting the earlier value.
                                MMKVHelper.INSTANCE.putData("SubsidyRule",subsidySetBeanBaseResponse.getData().getRuleDesc());
                                long nowTime = System.currentTimeMillis();
                                Date nowDate = null,endDate = null;
                                // Both dates go through the same day-only pattern, so the time of
                                // day drops out and the difference below is a whole number of
                                // days, give or take a daylight-saving hour.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                String today = simpleDateFormat.format(nowTime);
                                // rebateEndTime goes through TimeUtils.stampToDateM as text and is
                                // then parsed with the yyyy-MM-dd pattern, so that helper's output
                                // must start with a date in that form; parse ignores any trailing
                                // text.
                                String timeStamp2Date = TimeUtils.stampToDateM(String.valueOf(subsidySetBeanBaseResponse.getData().getRebateEndTime()));
                                try {
                                    endDate = simpleDateFormat.parse(timeStamp2Date);
                                    nowDate = simpleDateFormat.parse(today);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Whole days left until the rebate end date
                                long daysLeft = Math.round((endDate.getTime()-nowDate.getTime())/(24*60*60*1000.0));
                                // The shown figure is the day difference, rounded so that a
                                // daylight-saving hour does not lose a day. An end date 5 days
                                // ahead displays 5, tomorrow 1, today 0.
                                tvCountdown.setText("剩余活动还有"+daysLeft+"天");
                                // Navigation comes after the countdown update and only on the
                                // success branch.
                                CCRouter.INSTANCE.navigate("/subsidy/home");
                            }
                            else {
                                tvCountdown.setText(subsidySetBeanBaseResponse.getMessage());
                            }
                        }
                    });
        });
        // Runs once per initView so the countdown is filled before any tap; the subsidy-row
        // listener repeats the same request on each click.
        getSubsidy();
        rlMoney.setOnClickListener(view -> CCRouter.INSTANCE.navigate("/user/money"));
    }

    /**
     * Same request and countdown logic as the subsidy-row tap, including caching "SubsidyRule",
     * but it never navigates.
     */
    private void getSubsidy() {
        EduApiServerKt.getEduApi().getSubsidySetInfo("/mchMgr/getSubsidySetInfo")
                .compose(RxHttpResponseCompat.toMain())
                .subscribe(new BaseSubscriber<SubsidySetBean>(requireActivity()) {
                    @Override
                    public void onNext(SubsidySetBean subsidySetBeanBaseResponse) {
                        // On a non-200 code the stored "SubsidyRule" keeps its previous value and
                        // the message is shown instead.
                        if (subsidySetBeanBaseResponse.getCode() == 200){
                            MMKVHelper.INSTANCE.putData("SubsidyRule",subsidySetBeanBaseResponse.getData().getRuleDesc());
                            long nowTime = System.currentTimeMillis();
                            Date nowDate = null,endDate = null;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String today = simpleDateFormat.format(nowTime);
                            String timeStamp2Date = TimeUtils.stampToDateM(String.valueOf(subsidySetBeanBaseResponse.getData().getRebateEndTime()));
                            try {
                                endDate = simpleDateFormat.parse(timeStamp2Date);
                                nowDate = simpleDateFormat.parse(today);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // Whole days left until the rebate end date
                            long daysLeft = Math.round((endDate.getTime()-nowDate.getTime())/(24*60*60*1000.0));
                            tvCountdown.setText("剩余活动还有"+daysLeft+"天");
                        }
                        else {
                            tvCountdown.setText(subsidySetBeanBaseResponse.getMessage());
                        }
                    }
                });
    }

}
