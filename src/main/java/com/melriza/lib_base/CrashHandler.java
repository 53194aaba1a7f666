package com.melriza.lib_base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melriza.lib_base.baseview.BaseToast;

/**
 * Process-wide handler that shows the exception message in a dialog, then passes it on.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	BaseToast toast=BaseToast.createToastConfig();
	
	private static  CrashHandler instance=new CrashHandler();
	private Context context;
	private  CrashHandler(){}
	
	public static CrashHandler getInstance(){
		return instance;
	}
	//出现未捕获的异常时弹出对话框显示异常信息
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
		// Uses the Context given to install; before install is called it is null.
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
    	builder.setMessage(ex.getMessage());
    	builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {				
    		}
    	});
    	
    	builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) {
    		
    		}
    	});
    	AlertDialog dialog=builder.create();
    	dialog.show();
		} finally {
			// The crash goes on to the handler that was in place, which ends the process.
			if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
		}
	}
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Replaces the default handler for every thread in the process. The Context is kept for the
	 * handler's lifetime.
	 */
	public void install(Context context){    
		this.context=context;
		defaultHandler=Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
}
