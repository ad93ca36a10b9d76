/*
 * Routes the personal-information checklist path to a DocumentActivity subclass, handing the base
 * class its fixed heading and PDF asset name.
 */
package ydb.merchants.com.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.PERSONAL_INFORMATION)
public class PersonalInformationActivity extends DocumentActivity {

    @Override
    protected String documentTitle() {
        return "个人信息收集清单";
    }

    @Override
    protected String documentAsset() {
        return "personal_information.pdf";
    }
}
