// Stand-in for the Umeng update SDK's update description (never filled: the stand-in agent answers no update).
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String target_size;
    public String updateLog;
    public String path;
}
