/*
 * Checks that ITaskBinder and ISdkTaskCallback calls are marshalled through real Binder
 * transactions. across wraps a stub in a Binder with no local interface, so asInterface must give
 * a proxy that parcels each call, transacts it and reads the reply. TaskService records each call
 * in order. On registration it calls back through a second wrapped binder, so one test covers both
 * directions. The other test checks asInterface's shortcuts for a local object and for null.
 */
package com.m4399.gamecenter.service.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each call crosses a Binder from a proxy to the Stub and back. */
@RunWith(RobolectricTestRunner.class)
public class TaskBinderTest {
	/** A binder of another side: it has no local interface and hands each transaction on. */
	private static IBinder across(final Binder stub) {
		// This Binder never calls attachInterface, so queryLocalInterface returns null and
		// asInterface has to build a proxy rather than hand back the stub.
		return new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// The stub's onTransact reads the interface token and arguments from data and
				// writes the reply; its result tells the proxy whether the code was handled.
				return stub.transact(code, data, reply, flags);
			}
		};
	}

	/** The task service's side: it records what it is asked and answers registered callbacks. */
	private static class TaskService extends ITaskBinder.Stub {
		final List<String> calls = new ArrayList<String>();
		boolean running;

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean isTaskRunning() {
			return running;
		}

		@Override
		public void startTask() {
			calls.add("startTask");
		}

		@Override
		public void stopTask() {
			calls.add("stopTask");
		}

		@Override
		public void registerCallback(ISdkTaskCallback callback) throws RemoteException {
			// Concatenating a null String yields "null", so registerCallback(null) is recorded as
			// "registerCallback null".
			calls.add("registerCallback " + (callback == null ? null : "callback"));
			if (callback != null) {
				// This goes back through the callback proxy, so "udid-42" crosses a second binder
				// into the caller's list.
				callback.onGetUdId("udid-42");
			}
		}

		@Override
		public void unregisterCallback(ISdkTaskCallback callback) {
			calls.add("unregisterCallback " + (callback == null ? null : "callback"));
		}
	}

	@Test
	public void eachCallCrossesTheBinder() throws RemoteException {
		TaskService service = new TaskService();
		ITaskBinder proxy = ITaskBinder.Stub.asInterface(across(service));
		assertNotSame(service, proxy);

		assertFalse(proxy.isTaskRunning());
		// The field is changed on the service and read again through the proxy, so the answer is
		// fetched on each call.
		service.running = true;
		assertTrue(proxy.isTaskRunning());

		final List<String> udids = new ArrayList<String>();
		ISdkTaskCallback.Stub caller = new ISdkTaskCallback.Stub() {
			@Override
			public void onGetUdId(String udid) {
				udids.add(udid);
			}
		};
		ISdkTaskCallback callback = ISdkTaskCallback.Stub.asInterface(across(caller));
		proxy.startTask();
		proxy.registerCallback(callback);
		proxy.unregisterCallback(callback);
		// A null callback arrives as null, so the service skips onGetUdId and udids ends with one
		// entry.
		proxy.registerCallback(null);
		proxy.stopTask();

		assertEquals(List.of("startTask", "registerCallback callback", "unregisterCallback callback",
				"registerCallback null", "stopTask"), service.calls);
		assertEquals(List.of("udid-42"), udids);
	}

	@Test
	public void asInterfaceGivesTheLocalObjectOrNull() {
		TaskService service = new TaskService();
		assertSame(service, ITaskBinder.Stub.asInterface(service));
		assertNull(ITaskBinder.Stub.asInterface(null));
		ISdkTaskCallback.Stub caller = new ISdkTaskCallback.Stub() {
			@Override
			public void onGetUdId(String udid) {
			}
		};
		assertSame(caller, ISdkTaskCallback.Stub.asInterface(caller));
		assertNull(ISdkTaskCallback.Stub.asInterface(null));
	}
}
