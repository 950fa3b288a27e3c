package com.quavanor.mobile.fddhouseownersell.utils;

public class PagingUtils {

  /**
   * check the page num is beyond the total of the dataSet.
   * @param page currently page num
   * @param pageSize the page size
   * @param totalOfDataSet the total num of the dataSet.
   * @return true if page is beyond the last page of the data.otherwise false;
   */
  public static boolean isPageBeyondTotal(int page, int pageSize, int totalOfDataSet) {
    // Ceiling division: 25 items at 10 per page give 3 pages. A pageSize of 0 throws
    // ArithmeticException.
    int pageOfData = totalOfDataSet / pageSize;
    int mod = totalOfDataSet % pageSize;
    int totalPage = (mod > 0) ? (pageOfData + 1) : pageOfData;
    // Pages are zero-based here, so with 3 pages page 3 is beyond the data.
    return page >= totalPage;
  }

}
