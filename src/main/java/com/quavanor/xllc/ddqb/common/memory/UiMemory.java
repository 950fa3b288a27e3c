/*
 * Keeps screen data shared across the app in memory: a list of bank statement entries and a
 * capital balance model. Both are static fields, so the singleton's instance accessors and the
 * static accessors all read and write the same values.
 */
package com.quavanor.xllc.ddqb.common.memory;

import com.quavanor.xllc.ddqb.model.BankMsgModel;
import com.quavanor.xllc.ddqb.core.model.CapitalBalanceModel;

import java.util.ArrayList;

public class UiMemory {
    private static UiMemory ddqbUIMemory = null;//单例
    //银行流水列表保存
    private static ArrayList<BankMsgModel> bankMsgModels;

    //资产证明
    private static CapitalBalanceModel capitalBalanceModel;

    private UiMemory() {
    }

    public static UiMemory getInstance() {
        if (ddqbUIMemory == null) {
            ddqbUIMemory = new UiMemory();
        }

        return ddqbUIMemory;
    }


    public ArrayList<BankMsgModel> getBankMsgModels() {
        return bankMsgModels;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are seen by every reader.
     */
    public void setBankMsgModels(ArrayList<BankMsgModel> bankMsgModels) {
        UiMemory.bankMsgModels = bankMsgModels;
    }

    public static CapitalBalanceModel getCapitalBalanceModel() {
        return capitalBalanceModel;
    }

    public static void setCapitalBalanceModel(CapitalBalanceModel capitalBalanceModel) {
        UiMemory.capitalBalanceModel = capitalBalanceModel;
    }
}
