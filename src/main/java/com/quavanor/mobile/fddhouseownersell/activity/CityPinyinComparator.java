/*
 * Orders cities for the chooser list by their pinyin string using String.compareTo, so the order
 * is case-sensitive and by UTF-16 code unit.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.vo.CityVo;

import java.util.Comparator;

class CityPinyinComparator implements Comparator {
	final ChooseCityActivity activity;
	CityPinyinComparator(ChooseCityActivity activity_) {
		activity = activity_;
	}
	 @Override
	public int compare(Object o1, Object o2) {
		 return comparePinyin((CityVo)o1, (CityVo)o2);
	}
	
    public int comparePinyin(CityVo city1, CityVo city2) {
        return city1.getPinyin().compareTo(city2.getPinyin());
    }
}
