/*
 * Registers a fixed app account with the Android AccountManager and turns on automatic sync for
 * it: contacts sync when it is added, and the app's own authority in syncAutomatic.
 */
package com.vellelia.yeslibrary.authen.syncaccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.ContactsContract;

public class AccountHelp{
    
    private Context context;
    private Account account;
    public AccountHelp(Context c){
    	context = c;
    	account = new Account("Yigo","com.vellelia.yeslibrary.account");
    }
    
    public void addAccount(){
        AccountManager mAccountManager = AccountManager.get(context);
        // The boolean result, false when the account already exists, is ignored, so sync is
        // enabled either way.
        mAccountManager.addAccountExplicitly(account, "Yigo", null);
        // 开启同步
        ContentResolver.setSyncAutomatically(account,ContactsContract.AUTHORITY,true);
	}
    
    public void syncAutomatic(){
    	ContentResolver.setSyncAutomatically(account,"com.vellelia.yeslibrary.sync",true);
    	// 周期性同步，间隔单位为秒
    	ContentResolver.addPeriodicSync(account,"com.vellelia.yeslibrary.sync",new Bundle(),20000);
    }
}
