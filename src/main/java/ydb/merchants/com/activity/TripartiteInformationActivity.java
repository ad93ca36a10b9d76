/*
 * Registers the third-party information-sharing checklist under its ARouter path; the base
 * DocumentActivity reads the title and PDF asset name from these overrides.
 */
package ydb.merchants.com.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.TRIPARTITE_INFORMATION)
public class TripartiteInformationActivity extends DocumentActivity {

    @Override
    protected String documentTitle() {
        return "第三方信息共享清单";
    }

    @Override
    protected String documentAsset() {
        return "tripartite_information.pdf";
    }
}
