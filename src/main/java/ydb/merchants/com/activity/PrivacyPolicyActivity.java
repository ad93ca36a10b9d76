/*
 * Ties the privacy-policy route to a DocumentActivity whose overrides return a constant title and
 * the PDF asset to open.
 */
package ydb.merchants.com.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.PRIVACY_POLICY)
public class PrivacyPolicyActivity extends DocumentActivity {

    @Override
    protected String documentTitle() {
        return "隐私政策";
    }

    @Override
    protected String documentAsset() {
        return "privacy.pdf";
    }
}
