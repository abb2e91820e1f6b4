/*
 * A WorkManager task that schedules the next midnight update through AstroUtils and then reloads
 * AppState. Any Throwable from either call is printed and reported as Failure, which WorkManager
 * treats as final rather than retrying.
 */
package ir.galvolia.meta.services;

import state.AppState;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.almanac.AstroUtils;

@SuppressLint("RestrictedApi")
public class UpdateWorker extends Worker {
	
	/**
	 * Kept for doWork, because the base class's own context is not used here.
	 */
	public final Context context;
	
	public UpdateWorker(@NonNull final Context context,@NonNull final WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}
	
	@NonNull
	@Override
	public final ListenableWorker.Result doWork() {
		try {
			// Scheduling happens before the state reload, so an AppState failure still leaves the
			// next midnight update scheduled.
			AstroUtils.scheduleMidnightUpdate(context);
			AppState.initialize(context);
			return new ListenableWorker.Result.Success();
		}
		catch (final Throwable e) {
			e.printStackTrace();
			return new ListenableWorker.Result.Failure();
		}
	}
}
