/*
 * Receives the choice from the time-picker dialog. It shows the date and time joined by a space in
 * the booking screen's appointment field, and passes the source string and time to the activity.
 */
package com.quavanor.mobile.fddhouseownersell.activity;

import com.quavanor.mobile.fddhouseownersell.dialog.TimePickerDialog;

@SuppressWarnings("all")
class BookingTimeSelectListener implements TimePickerDialog.OnTimeChosenListener {
    final BookingHouseActivity bookingActivity ;

    BookingTimeSelectListener(BookingHouseActivity inner){
        this.bookingActivity = inner ;
    }
    @Override
    public void onTimeChosen(String sourceStr,String date, String time, int hour) {
        bookingActivity.tv_yuyueshijian.setText(date + " " + time);
        bookingActivity.setAppointmentTime(sourceStr, time);
    }
}
