/*
 * Gson type token describing List<BankCardInfo>, created by BankListCallback to parse the bank
 * list reply.
 */
package com.quavanor.xllc.ddqb.ui.dredge;

import com.quavanor.xllc.ddqb.model.BankCardInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BankListTypeToken extends TypeToken<List<BankCardInfo>> {
	
	final BankListCallback parent;

	BankListTypeToken(BankListCallback p) {
		parent = p;
	}
	
}
