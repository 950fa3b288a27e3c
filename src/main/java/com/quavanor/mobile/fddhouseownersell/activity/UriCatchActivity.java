package com.quavanor.mobile.fddhouseownersell.activity;

/**
 * 与WelcomeActivity行为相同的独立入口
 */
public class UriCatchActivity extends WelcomeActivity {

}
