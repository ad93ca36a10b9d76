package ydb.merchants.com.activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    @Test
    public void rightPasswordStoresTheSession() {
        AppDriver.logIn();
        assertTrue(MerchantServer.tokenValid(MMKVHelper.INSTANCE.decodeString("token")));
        assertEquals(MerchantServer.PHONE, MMKVHelper.INSTANCE.decodeString("phone"));
    }
}
