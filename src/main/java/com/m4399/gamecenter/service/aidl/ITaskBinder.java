/*
 * Describes remote control of a task through a binder, with five calls: one asks whether the task
 * runs, two start and stop it, and two add or remove a callback. The proxy packs each call into a
 * Parcel with the interface token and a code of FIRST_CALL_TRANSACTION plus 0 to 4.
 * Stub.onTransact switches on that code, checks the token, runs the matching abstract method and
 * writes the reply. Both sides must use the same code numbers and the same order of reads and
 * writes, or calls reach the wrong method or read the wrong values.
 */
package com.m4399.gamecenter.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITaskBinder extends IInterface{
	public boolean isTaskRunning() throws RemoteException;

	public void startTask() throws RemoteException;

	public void	registerCallback 	(ISdkTaskCallback callback) throws RemoteException;

	public void unregisterCallback(ISdkTaskCallback callback) throws RemoteException;

	public void stopTask() throws RemoteException;
	
	public abstract static class Stub extends Binder implements ITaskBinder{
		private static final String DESCRIPTOR = "com.m4399.gamecenter.service.aidl.ITaskBinder";
		
		/**
		 * A peer must use exactly these offsets, since onTransact dispatches only by number.
		 */
		static final int TRANSACTION_isTaskRunning = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_startTask = (IBinder.FIRST_CALL_TRANSACTION + 1);		
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 2);	
		static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);		
		static final int TRANSACTION_stopTask = (IBinder.FIRST_CALL_TRANSACTION + 4);
		
		public Stub(){
			this.attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Returns null for a null binder and the local implementation when the binder belongs to
		 * this process. Otherwise it returns a new proxy that forwards every call through
		 * transact.
		 */
		public static ITaskBinder asInterface(IBinder obj){
			if(obj == null){
				return null;
			}
			
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(iin != null && iin instanceof ITaskBinder){
				return ((ITaskBinder)iin);
			}else{
				return new TaskBinderProxy(obj);
			}
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean rc = true;
			switch(code){
				case Stub.TRANSACTION_isTaskRunning:{
					data.enforceInterface(DESCRIPTOR);
					boolean param = isTaskRunning();
					reply.writeNoException();
					// The boolean travels as an int, 1 for true and 0 for false, and the proxy
					// treats any nonzero value as true.
					reply.writeInt(param ? 1 : 0);
					break;
				}
				case Stub.TRANSACTION_startTask:{
					data.enforceInterface(DESCRIPTOR);
					startTask();
					reply.writeNoException();
					break;
				}
				case Stub.TRANSACTION_registerCallback:{
					data.enforceInterface(DESCRIPTOR);
					// The callback arrives as a strong binder and is turned back into an
					// ISdkTaskCallback, which is null when the sender passed null.
					ISdkTaskCallback callback = ISdkTaskCallback.Stub.asInterface(data.readStrongBinder());
					this.registerCallback(callback);
					reply.writeNoException();
					break;
				}
				case Stub.TRANSACTION_unregisterCallback:{
					data.enforceInterface(DESCRIPTOR);
					ISdkTaskCallback callback = ISdkTaskCallback.Stub.asInterface(data.readStrongBinder());
					this.unregisterCallback(callback);
					reply.writeNoException();
					break;
				}
				case Stub.TRANSACTION_stopTask:{
					data.enforceInterface(DESCRIPTOR);
					stopTask();
					reply.writeNoException();
					break;
				}
				// Answers the standard interface query with DESCRIPTOR, so a peer can check which
				// interface this binder serves.
				case INTERFACE_TRANSACTION:{
					reply.writeString(DESCRIPTOR);
					break;
				}
				default:{
					// Any other code goes to Binder's own handling, and its result is returned as
					// is.
					rc = super.onTransact(code, data, reply, flags);
				}
			}
			return rc;
		}
		
		private static class TaskBinderProxy implements ITaskBinder{
			
			private IBinder binder;
			TaskBinderProxy(IBinder obj){
				this.binder = obj;
			}
			@Override
			public IBinder asBinder() {
				return this.binder;
			}

			@Override
			public boolean isTaskRunning() throws RemoteException {
				boolean rc = true;
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 makes this a blocking two-way call, so the reply holds the status
					// and the int once transact returns.
					this.binder.transact(Stub.TRANSACTION_isTaskRunning, _data, _reply, 0);
					_reply.readException();
					int param = _reply.readInt();
					rc = param != 0;
				}finally{
					// Both parcels come from a shared pool and go back in finally, even when
					// transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return rc;
			}

			@Override
			public void startTask() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					this.binder.transact(Stub.TRANSACTION_startTask, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerCallback(ISdkTaskCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder rather than failing here.
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.binder.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterCallback(ISdkTaskCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(callback != null ? callback.asBinder() : null);
					this.binder.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void stopTask() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					this.binder.transact(Stub.TRANSACTION_stopTask, _data, _reply, 0);
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}
			
		}
	}

}
