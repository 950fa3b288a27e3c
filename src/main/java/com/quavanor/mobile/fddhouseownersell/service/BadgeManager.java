/*
 * Keeps two process-wide unread counters in static fields, a home-page badge count and a
 * message-center total, and reports each change made through the shared instance to at most one
 * listener per counter. Static getters read the counts without an instance, and a newly set
 * listener is not called until the next change.
 */
package com.quavanor.mobile.fddhouseownersell.service;

import android.content.Context;

public class BadgeManager {
    public interface BadgeCountListener {
        void onBadgeCountChanged(int count);
    }

    public interface TotalCountListener{
        void onTotalCountChanged(int count);
    }
    Context context;

    private static int badgeCount = 0;// 主页未读展示数

    BadgeManager(Context context) {
        this.context = context;
    }

    private static int totalCount = 0;//消息中心未读总数

    static BadgeManager instance;

    /**
     * Creates the instance lazily on the first call, and the Context passed to later calls is
     * ignored.
     */
    public static BadgeManager getInstance(Context context) {
        if(instance == null){
            instance = new BadgeManager(context);
        }
        return instance;
    }

    public static int getBadgeCount(){
        return badgeCount;
    }

    private BadgeCountListener countListener;
    /**
     * Stores the value as given, with no clamping and no check for a change, so the listener fires
     * even when the count stays the same.
     */
    public void setBadgeCount(int badgeCount) {
        BadgeManager.badgeCount = badgeCount;
        if(countListener != null){
            countListener.onBadgeCountChanged(badgeCount);
        }
    }

    public void setCountListener(BadgeCountListener countListener) {
        this.countListener = countListener;
    }

    public void setTotalCount(int totalCount){
        this.totalCount = totalCount;
        if(totalListener != null){
            totalListener.onTotalCountChanged(totalCount);
        }
    }

    public void decrementTotalCount(){
        totalCount -=1;
        // Clamps at zero: decrementing from 0 leaves 0, and the listener still receives 0.
        totalCount = totalCount < 0 ? 0 : totalCount;
        if(totalListener != null){
            totalListener.onTotalCountChanged(totalCount);
        }
    }

    public static int getTotalCount(){
        return totalCount;
    }

    private TotalCountListener totalListener;
    public void setTotalListener(TotalCountListener totalListener) {
        this.totalListener = totalListener;
    }
}
