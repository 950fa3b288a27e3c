/*
 * Holds a floor-plan description text and an int describing its kind. The constructor is
 * package-private, so outside this package instances come from testData, which returns three
 * entries, each with descType 1 and roomDes "1234".
 */
package com.prinonia.mobile.customer.Vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型描述vo
 *
 */
public class RoomDescVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	// 户型描述
	private String roomDes;
	// 描述类型
	private int descType;

	RoomDescVo() {

	}

	/**
	 * 测试数据
	 *
	 * @return
	 */
	public static List<RoomDescVo> testData() {
		List<RoomDescVo> list = new ArrayList<RoomDescVo>();
		// Runs for i = 1, 2 and 3, giving three entries; i itself is not stored.
		for (int i = 1; i < 4; i++) {
			RoomDescVo vo = new RoomDescVo();
			vo.setDescType(1);
			vo.setRoomDes("1234");
			list.add(vo);
		}

		return list;
	}

	public String getRoomDes() {
		return roomDes;
	}

	public void setRoomDes(String roomDes) {
		this.roomDes = roomDes;
	}

	public int getDescType() {
		return descType;
	}

	public void setDescType(int descType) {
		this.descType = descType;
	}

}
