package com.quavanor.mobile.fddhouseownersell.adapter;

/**
 * List adapter of house and community search results; the screen that searches supplies the rows.
 */
public class SearchHouseResultAdapter extends AppendableListAdapter<Object> {
}
