/*
 * Defines a one-method binder callback that delivers a string to whoever holds the callback, with
 * the hand-written Stub receiving calls and a nested proxy sending them. A caller wraps an IBinder
 * with Stub.asInterface and gets the local stub when it lives in the same process, or else a
 * proxy. The proxy writes the descriptor and then the string into a Parcel, and Stub.onTransact
 * reads them back in that same order.
 */
package com.m4399.gamecenter.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISdkTaskCallback extends IInterface{
	public void onGetUdId(String udid) throws RemoteException;

	public abstract static class Stub extends Binder implements ISdkTaskCallback{

		private static final String DESCRIPTOR = "com.m4399.gamecenter.service.aidl.ISdkTaskCallback";
	    static final int TRANSACTION_onGetUdId = (IBinder.FIRST_CALL_TRANSACTION + 0);
	    
	    public Stub(){
	    	// Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface return
	    	// this object itself rather than a proxy.
	    	this.attachInterface(this, DESCRIPTOR);
	    }
	    
	    public static ISdkTaskCallback asInterface(IBinder obj){
	    	if(obj == null){
	    		return null;
	    	}
	    	
	    	IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
	    	if(iin != null && iin instanceof ISdkTaskCallback){
	    		return ((ISdkTaskCallback)iin);
	    	}else{
	    		return new ISdkTaskCallbackProxy(obj);
	    	}
	    }
	    
	    @Override
		public IBinder asBinder() {
			return this;
		}
	    
	    @Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			boolean rc = true;
			switch(code){
				case INTERFACE_TRANSACTION:{
					reply.writeString(DESCRIPTOR);
					break;
				}
				case Stub.TRANSACTION_onGetUdId:{
					// Rejects a parcel whose leading token, written by writeInterfaceToken in the
					// proxy, does not match DESCRIPTOR.
					data.enforceInterface(DESCRIPTOR);
					String param = data.readString();
					onGetUdId(param);
					reply.writeNoException();
					break;
				}
				default:{
					rc = super.onTransact(code, data, reply, flags);
				}
			}
			return rc;
		}
	    
	    private static class ISdkTaskCallbackProxy implements ISdkTaskCallback{
	    	
	    	private IBinder binder;
	    	
	    	ISdkTaskCallbackProxy(IBinder obj){
	    		this.binder = obj;
	    	}
			@Override
			public IBinder asBinder() {
				return this.binder;
			}
			@Override
			public void onGetUdId(String udid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(udid);
					this.binder.transact(Stub.TRANSACTION_onGetUdId, _data, _reply, 0);
					// Rethrows any exception the receiving side wrote into the reply; after
					// writeNoException it returns normally.
					_reply.readException();
				}finally{
					_reply.recycle();
					_data.recycle();
				}
			}
	    	
	    }
	}
}
