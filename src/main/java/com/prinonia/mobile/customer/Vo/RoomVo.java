/*
 * Holds one second-hand listing: layout type and size, description, price as text with a separate
 * unit, watcher count, deal count, a special-offer flag, remaining time and a flat-or-duplex flag.
 * The constructor is package-private, so code outside the package gets sample instances through
 * testData.
 */
package com.prinonia.mobile.customer.Vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手房vo
 *
 */
public class RoomVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	// 是否平层, true 平层 false 复式
	private boolean isFlat = false;
	// 户型描述
	private String roomDes;
	// 关注人数
	private int visitNum;
	// 交易量
	private int dealNum;
	// 价格
	private String price;
	// 是否特价
	private boolean isSepcial;
	// 剩余时间
	private int lastTime;
	// 单位(万起等)
	private String unit;
	// 户型
	private String roomType;
	// 户型面积
	private String roomSize;

	RoomVo() {

	}

	/**
	 * 测试数据
	 *
	 * @return
	 */
	public static List<RoomVo> testData() {
		List<RoomVo> list = new ArrayList<RoomVo>();
		// Runs for i = 1 to 19, giving 19 listings whose numbers follow i: for i = 3, dealNum is
		// 3, visitNum 30, lastTime 3 and price "300".
		for (int i = 1; i < 20; i++) {
			RoomVo vo = new RoomVo();
			vo.setDealNum(i);
			vo.setVisitNum(i * 10);
			// Only odd i gets a special offer, so 10 of the 19 listings are marked; the rest keep
			// the default false.
			if (i % 2 == 1) {
				vo.setSepcial(true);
			}
			vo.setLastTime(i);
			// Price is stored as text, and the unit 万 is kept in its own field instead of being
			// joined to the number.
			vo.setPrice(String.valueOf(i * 100));
			vo.setRoomDes("这个房子很好的！+i");
			vo.setUnit("万");
			// Size and layout are the same for every listing, so only the numeric fields tell the
			// entries apart.
			vo.setRoomSize("100");
			vo.setRoomType("三房");
			list.add(vo);
		}

		return list;
	}

	public String getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public boolean isFlat() {
		return isFlat;
	}

	public void setFlat(boolean isFlat) {
		this.isFlat = isFlat;
	}

	public String getRoomDes() {
		return roomDes;
	}

	public void setRoomDes(String roomDes) {
		this.roomDes = roomDes;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	public int getDealNum() {
		return dealNum;
	}

	public void setDealNum(int dealNum) {
		this.dealNum = dealNum;
	}

	public boolean isSepcial() {
		return isSepcial;
	}

	public void setSepcial(boolean isSepcial) {
		this.isSepcial = isSepcial;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
