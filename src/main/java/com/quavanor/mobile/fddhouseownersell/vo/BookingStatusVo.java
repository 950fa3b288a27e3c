/*
 * Wraps one page of appointments with its paging data, read by Gson from the "page" and
 * "appointments" keys. toString concatenates both using their own toString, and a null field
 * prints as "null".
 */
package com.quavanor.mobile.fddhouseownersell.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingStatusVo extends BaseVo {
    public PageVo getPage() {
        return page;
    }

    public void setPage(PageVo page) {
        this.page = page;
    }

    public List<AppointmentVo> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<AppointmentVo> appointments) {
        this.appointments = appointments;
    }

    @Override
    public String toString() {
        return "BookingStatusVo{" +
                "appointments=" + appointments +
                ", page=" + page +
                '}';
    }

    @SerializedName("page")
    private PageVo page;

    @SerializedName("appointments")
    private List<AppointmentVo> appointments;
}
