/*
 * Maps the ARouter path for the operating agreement to a DocumentActivity whose two overrides
 * supply a fixed title and PDF asset name.
 */
package ydb.merchants.com.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.OPERATING_AGREEMENT)
public class OperatingAgreementActivity extends DocumentActivity {

    @Override
    protected String documentTitle() {
        return "联合电商运营协议";
    }

    @Override
    protected String documentAsset() {
        return "operating_agreement.pdf";
    }
}
