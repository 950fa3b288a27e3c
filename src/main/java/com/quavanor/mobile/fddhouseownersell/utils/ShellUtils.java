/*
 * Runs shell commands, mostly through su. execRoot writes one command to a su process's stdin and
 * returns the process. execForExitCode also sends exit and waits for the status, and checkRoot
 * reads that status. killProcess and execFormatted build a command line for execRoot, while chmod
 * runs without su. Errors are printed and turned into null or -1 rather than thrown.
 */
package com.quavanor.mobile.fddhouseownersell.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

public class ShellUtils {

	public static final String NEWLINE = "\n";
    public static final String SU = "su";
    public static final String KILLALL = "killall";
    public static final String CHMOD = "chmod";
    public static final String EXIT = "exit";
    public static final String ECHO = "echo";
    public static final String SPACE = " ";

    public static void chmod(String fileAbsolutePath, String mode){  
        try {  
            LogUtils.debug("更改文件权限到：" + mode);
            // Runtime.exec splits this string on whitespace, so a path containing spaces becomes
            // several arguments. The call does not wait for chmod to finish.
            String command = CHMOD + SPACE + mode + SPACE + fileAbsolutePath;  
            Runtime runtime = Runtime.getRuntime();  
            runtime.exec(command);  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
    }  
    
    public static Process execRoot(String command){  
        Process process = null;  
        if (!TextUtils.isEmpty(command)) {  
            OutputStream os = null;  
            try{
                // The trailing newline makes the su shell run the line when it reads stdin.
                command += SPACE + NEWLINE;
                LogUtils.debug("执行Linux命令：" + command);
                process = Runtime.getRuntime().exec(SU);
                os = process.getOutputStream();  
                os.write(command.getBytes());  
                os.flush();
            } catch (Exception e) {
                e.printStackTrace();  
                // Null tells the caller that su could not be started or written to.
                process = null;
            }
            finally{
				StreamUtils.closeQuietly(os);
			}
        }   
        return process;
    } 
    
    public static Process killProcess(String command){ 
        Process process = null;  
        if (!TextUtils.isEmpty(command)) {       
            command = KILLALL + SPACE + command;
            process = execRoot(command);  
        }   
        return process;
    } 
    
    public static void destroyProcess(Process process){  
        if(process != null){  
            process.destroy();  
        }  
    }
    
    /** 
     * 判断机器Android是否已经root，即是否获取root权限 
     */ 
	public static boolean checkRoot() { 
    	// Reports no root only when execForExitCode returns -1, which happens when an exception is
    	// thrown, for example when su cannot be run.
    	int exitValue = execForExitCode(ECHO + SPACE + "test");
    	LogUtils.debug("exitValue=" + exitValue);
    	return (exitValue != -1);
    }
	
	public static int execForExitCode(String command){
		if (!TextUtils.isEmpty(command)) {
			OutputStream os = null;
			try {
				command += SPACE + NEWLINE;
                LogUtils.debug("执行Linux命令：" + command);
                Process  process = Runtime.getRuntime().exec(SU);
				os = process.getOutputStream();  
				os.write(command.getBytes());  
				os.flush();
				// Sending exit after the command ends the shell, so waitFor returns once the
				// command has run.
				os.write((EXIT + SPACE + NEWLINE).getBytes());  
                os.flush();
                process.waitFor();  
				return process.exitValue();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {  
                StreamUtils.closeQuietly(os);  
            }  
		}
		// -1 covers both an empty command and any failure to run su.
		return -1;
	}
	
	public static Process execFormatted(String command, String filePath, String mode){
		// Joins the three values with single spaces as command, filePath, mode before running the
		// line as root.
		command = String.format("%1$s %2$s %3$s", command, filePath, mode);
		return execRoot(command);
	}
}
