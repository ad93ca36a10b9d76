/*
 * Binds the user-agreement route to a DocumentActivity subclass that only supplies a constant
 * heading and PDF asset file name.
 */
package ydb.merchants.com.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.USER_POLICY)
public class UserPolicyActivity extends DocumentActivity {

    @Override
    protected String documentTitle() {
        return "用户协议";
    }

    @Override
    protected String documentAsset() {
        return "user_policy.pdf";
    }
}
