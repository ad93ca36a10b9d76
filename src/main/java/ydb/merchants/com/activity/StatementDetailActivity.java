/*
 * Lets a merchant choose a date range and a payment type, enter a six-digit payment password, and
 * download an exported statement file. baseInitView fills in defaults and wires the clicks. The
 * confirm button goes through initPermission, which either requests storage permissions (answered
 * in onRequestPermissionsResult) or opens the keypad dialog from initKeyBoard. Once the keypad
 * holds six digits, requestExport fills path with startTime, endTime and payType and sends the
 * password in a header. A file response is written to external storage and offered through a share
 * chooser. The password, dates, payType and dialog fields are shared across these callbacks, and
 * the password is reset after a finished download.
 */
package ydb.merchants.com.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.bean.BaseBean;
import ydb.merchants.com.net.EduStudyCommonParamsIntercept;
import ydb.merchants.com.net.IOUtils;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.DialogUtils;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.ScreenUtil;
import ydb.merchants.com.util.TimeUtils;
import ydb.merchants.com.util.ToastUtil;
import ydb.merchants.com.view.KeyBoardView;
import ydb.merchants.com.view.PsView;
import ydb.merchants.com.view.StateDetailDialog;

@Route(path = CCRouterTable.INCOME_STATEMENT_DETAIL)
public class StatementDetailActivity extends BaseActivity {
    private static final String TAG = "StatementDetailActivity";
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.transaction_type)
    TextView transactionType;
    @BindView(R.id.tv_sure)
    Button tvSure;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.name)
    TextView name;
    /**
     * Popup that lists the payment-type labels; its choice listener updates the transactionType
     * text and payType.
     */
    private StateDetailDialog payDialog;
    private TimePickerView startChoice;
    private TimePickerView endChoice;
    private String startTime;
    private String endTime;
    /**
     * Maps each label shown by payDialog to the payType code sent in the query; a label missing
     * from the map leaves payType null.
     */
    private Map<String, String> payTypeHash;
    private String payType;
    /**
     * URL template with three %s slots, filled in order by startTime, endTime and payType in
     * requestExport; cleared in onDestroy.
     */
    private String path;
    /**
     * Digits typed on the keypad, at most six; emptied after a finished download or when the
     * keypad is closed.
     */
    private String password = "";
    /**
     * Keypad dialog created by initKeyBoard; a finished export dismisses it, so it must exist
     * before any export runs.
     */
    private Dialog dialog;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_statements_detail;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitView() {
        payTypeHash = new HashMap<>();
        // For example, picking the second label stores "1" as payType, which becomes the third
        // query value.
        payTypeHash.put("全部","0");
        payTypeHash.put("微信","1");
        payTypeHash.put("支付宝","2");
        path = "https://pay.merchant-service.example:3020/merchantApp/mchMgr/exportMchUBPRByApp?startTime=%s&endTime=%s&payType=%s";
        name.setText("店铺名称："+MMKVHelper.INSTANCE.decodeString("name"));
        account.setText("店铺账号："+MMKVHelper.INSTANCE.decodeString("userName"));
        // Defaults to "0", the code of the first label, until the user picks a type.
        payType = "0";
        // Both ends start as today's date in the format TimeUtils.stampToDateMonthDay produces,
        // which is the same format the pickers write later.
        startTime = TimeUtils.stampToDateMonthDay(System.currentTimeMillis());
        endTime = TimeUtils.stampToDateMonthDay(System.currentTimeMillis());
        startDate.setText(startTime);
        endDate.setText(endTime);
        rlBack.setOnClickListener(view -> finish());
        startDate.setOnClickListener(view -> {
            // startChoice and endChoice are built by initSelectTime at the end of this method; the
            // listeners only touch them on a click, by which time both are set.
            startChoice.show();
        });
        endDate.setOnClickListener(view -> {
            endChoice.show();
        });
        payDialog = new StateDetailDialog(this,R.style.StatementDialog);
        Window window = payDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the top of the window and then offsets it 200dp right and 270dp
        // down, converted to pixels for this screen.
        payDialog.getWindow().setGravity(Gravity.TOP);
        layoutParams.x = ScreenUtil.dp2px(200,this);
        layoutParams.y = ScreenUtil.dp2px(270,this);
        payDialog.getWindow().setAttributes(layoutParams);
        // The back key cannot close the popup, but a touch outside it can.
        payDialog.setCancelable(false);
        payDialog.setCanceledOnTouchOutside(true);
        transactionType.setOnClickListener(view -> payDialog.show());
        tvSure.setOnClickListener(view -> {
            //初始化支付密码框
            initPermission();
        });
        payDialog.setChoiceOnclickListener(str -> {
            transactionType.setText(str);
            payType = payTypeHash.get(str);
        });
        initSelectTime();
    }

    private void initPermission(){
        // The keypad opens at once only if write access is already granted; otherwise request code
        // 10 is matched in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                    10);
        }else{
            initKeyBoard();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10:
                // Only the first result, the write permission, decides whether the keypad opens;
                // the other requested permissions are not checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "同意了权限", Toast.LENGTH_SHORT).show();
                    initKeyBoard();
                } else {
                    Toast.makeText(this, "拒绝了权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
    private void requestExport(){
        // Fills the three slots in order, e.g. today's date twice and payType "0" when the user
        // changed nothing.
        String url = String.format(path,startTime,endTime,payType);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 日志中隐去支付密码和 token
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor((message)-> Log.d("okhttp-debug", message));
        // Masks the password header, and the header whose name is stored under tokenHeader, in the
        // BODY-level log output.
        loggingInterceptor.redactHeader("payPwd");
        loggingInterceptor.redactHeader(MMKVHelper.INSTANCE.decodeString("tokenHeader"));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The common-params interceptor is added before the logger, so the logged request already
        // includes whatever that interceptor adds.
        builder.addInterceptor(new EduStudyCommonParamsIntercept());
        builder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = builder.build();
        // The password is sent as the payPwd header of a GET request.
        Request request = new Request.Builder().url(url).header("payPwd", password).get().build();
        Call call = okHttpClient.newCall(request);
        // Both callbacks run on an OkHttp worker thread, so every UI change below goes through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure: ");
                runOnUiThread(() -> ToastUtil.showToast("下载失败"));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body into memory once and makes two copies: one is parsed as
                // text, the other is written to the file if the body is the export itself.
                ByteArrayOutputStream byteArrayOutputStream = IOUtils.cloneInputStream(response.body().byteStream());
                ByteArrayInputStream textStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                InputStream in = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                BaseBean baseBean;
                try{
                    String text = IOUtils.readInputStream(textStream);
                    // A body that parses to a BaseBean is treated as a server message and shown as
                    // a toast. Gson returns null for an empty body, and that case is saved as file
                    // data.
                    baseBean = new Gson().fromJson(text,BaseBean.class);
                    if (baseBean == null){
                        // The file name includes the chosen start and end dates, so a second
                        // export of the same range overwrites the earlier file.
                        String filePath = String.format("示例支付交易流水-导出时段[%s]-[%s].xlsx",startTime,endTime);
                        File file = new File(Environment.getExternalStorageDirectory(), filePath);
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            byte[] buf = new byte[1024];
                            int len;
                            // Copies the second in-memory copy in 1024-byte chunks until read
                            // returns -1.
                            while ((len = in.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        }
                        in.close();
                        runOnUiThread(() -> {

                            ToastUtil.showToast("下载完成");
                            // Clears the password and closes the keypad, so the next export needs
                            // a fresh entry.
                            password = "";
                            dialog.dismiss();
                        });
                    }else{
                        runOnUiThread(() -> {
                            if (baseBean!=null){
                                Log.e(TAG, "onResponse: 不为空");
                                ToastUtil.showToast(baseBean.getMessage());
                            }else{
                                Log.e(TAG, "onResponse: 为空");
                            }
                        });
                    }
                }catch (Exception e){
                    // 返回内容不是 JSON 时按文件处理
                    String filePath = String.format("示例支付交易流水-导出时段[%s]-[%s].xlsx",startTime,endTime);
                    // A body that is not valid JSON ends up here; it is saved as the export and
                    // then shared.
                    File file = new File(Environment.getExternalStorageDirectory(), filePath);
                    Log.e(TAG, "onResponse: file = "+file);
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    }
                    in.close();
                    runOnUiThread(() -> {

                        ToastUtil.showToast("下载完成");
                        password = "";
                        dialog.dismiss();
                        // The share intent is still built and launched after this notice.
                        if (!isInstallWechat()){
                            ToastUtil.showToastLong("没有安装微信或没有赋予应用读取权限");
                        }
                        Intent share_intent = new Intent();
                        // Limits the send intent to the package that isInstallWechat looks for.
                        share_intent.setPackage("com.tencent.mm");
                        share_intent.setAction(Intent.ACTION_SEND);
                        share_intent.setType("*/*");//此处可发送所有类型文件
                        try {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&  //安卓7.0以上要使用FileProvider的方式
                                    StatementDetailActivity.this.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N){
                                uri  = FileProvider.getUriForFile(StatementDetailActivity.this, getPackageName() + ".fileprovider", file);
                            }else {
                                uri = Uri.fromFile(file);
                            }
                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            Log.e(TAG, "onResponse: "+uri);
                        } catch (Exception shareError) {
                            shareError.printStackTrace();
                            ToastUtil.showToast("导出失败");
                            Log.e(TAG, "onResponse: 异常");
                            return;
                        }
                        // Starts the chooser as a new task.
                        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Intent.createChooser(share_intent, "分享文件"));
                    });
                }
            }
        });
    }
    /**
     * Walks every installed package and returns true at the first one named com.tencent.mm, or
     * false if none matches.
     */
    public boolean isInstallWechat() {
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                return true;
            }
        }

        return false;
    }
    private void initKeyBoard(){

        // Builds the password keypad layout and shows it in a dialog; the typed digits build up in
        // password.
        View keyboardLayout = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        PsView psView = keyboardLayout.findViewById(R.id.ps_view);
        KeyBoardView keyBoardView = keyboardLayout.findViewById(R.id.key_board);
        ImageView closeIcon = keyboardLayout.findViewById(R.id.diess_dialog);
        //这个数据必须要设置
        String[] keyBoardData = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"};

        // Twelve key labels: 1 to 9, an empty label, 0 and backspace.
        keyBoardView.setKeyBoardData(keyBoardData);

        // psView has no size until layout, so this listener waits for the first layout pass,
        // removes itself so it runs only once, and passes the measured width and height to
        // setAdapter.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                psView.setAdapter(psView.getWidth(), psView.getHeight());
            }
        });

        // Keeps the dialog in a field so the close icon and requestExport's completion can dismiss
        // it.
        dialog = DialogUtils.ShowPsdDialog(this, keyboardLayout);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                password = "";
            }
        });
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String n) {
                // Digits after the sixth are ignored.
                if (password.length() < 6) {
                    password += n;
                }
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Backspace on an empty password does nothing.
                if (password.length() >= 1) {
                    password = password.substring(0, password.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View view) {

                // Starts the export only when exactly six digits are held, then redraws psView
                // with the current digit count.
                if (password.length() == 6) {
                    //并调用接口
                    requestExport();
                }
                psView.notifyDataSetChangedPs(password.length());
                psView.notifyDataSetChangedPs(password.length());
            }
        });

    }
    private void initSelectTime(){
        // The pickers show only year, month and day. Each one writes the same formatted date to
        // its label and to the field used in the URL.
        startChoice = new TimePickerBuilder(this, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startDate.setText(TimeUtils.stampToDateMonthDay(calendar.getTimeInMillis()));
            startTime = TimeUtils.stampToDateMonthDay(calendar.getTimeInMillis());
        })
                .setType(new boolean[]{true,true,true,false,false,false})
                .build();
        endChoice = new TimePickerBuilder(this, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            endDate.setText(TimeUtils.stampToDateMonthDay(calendar.getTimeInMillis()));
            endTime = TimeUtils.stampToDateMonthDay(calendar.getTimeInMillis());
        })
                .setType(new boolean[]{true,true,true,false,false,false})
                .build();
    }
    @Override
    protected void baseInitData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the label map and the URL template when the activity is destroyed.
        payTypeHash = null;
        path = null;
    }
}
