/*
 * Worker thread that turns raw incoming BLE chunks into finished messages and passes them to a
 * Handler. addDataBuffer feeds each chunk to a BleDataBuffer. When that buffer returns a non-null
 * object, the object is queued and the waiting thread is signalled. run drains the queue and posts
 * a byte[] as message 2 and an ArrayList of packets as message 222. The lock and condition serve
 * only to park the thread while the queue is empty.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BleDataBuffer;
import com.lk.baselibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ReceiveCommand extends Thread {
	private boolean mIsRun = true;
    private Lock mInnerLock = new ReentrantLock();
    private Condition mInnerCondition = mInnerLock.newCondition();
    private final Queue<Object> nReceiveQueue = new ConcurrentLinkedQueue<Object>();
    private BleDataBuffer dataBuffer;
    
    private Handler mHandler;
    
    public ReceiveCommand(Handler mHandler){
    	this.mHandler = mHandler;
    	// The BleDataBuffer receives the same Handler the thread posts to.
    	dataBuffer = new BleDataBuffer(mHandler);
    }

	/**
	 * Returns null for null or empty input, or while BleDataBuffer has not yet produced a result;
	 * otherwise returns the object it just queued.
	 */
	public Object addDataBuffer(byte[] buffer){
		if(buffer == null){
            LogUtil.d("[BluetoothData]", "buffer is null");
			return null;
		}
        if(buffer.length <= 0){
            LogUtil.d("[BluetoothData]", "buffer length is null");
            return null;
        }
		
		//put buffer to dataBuffer	
		Object mObject = dataBuffer.setDataBuffer(buffer);
		if(mObject == null)
			return null;
		else
		//while data is ArrayList<byte[]>, it is finished of process, to notice sendthread is receive complete!
		synchronized (nReceiveQueue) {
			nReceiveQueue.offer(mObject);
			// Signalling under mInnerLock wakes run if it is parked in await.
			mInnerLock.lock();
			mInnerCondition.signalAll();
			mInnerLock.unlock();
		}
		return mObject;
	}
	@Override
	public void run() {
		while(mIsRun){

			Object dataObject = getMessageFromBuffer();
			if(dataObject != null){
				if(dataObject instanceof byte[]){
					broadcastUpdate(2, (byte[])dataObject);
				} else if(dataObject instanceof ArrayList<?>){
					broadcastUpdate(222, (ArrayList<byte[]>)dataObject); //收到多包数据后，回调给UI线程
				}
			}else{
				mInnerLock.lock();
				try {
                    LogUtil.d("BleCommand", "waiting the Command.");
					// Checking the queue again under the lock closes the gap after a failed poll.
					// An item added before this check is seen here. One added after it can only be
					// signalled once await has released the lock.
					if (nReceiveQueue.isEmpty())
						mInnerCondition.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
                    Log.d("BleCommand", "await() is fails.");
				}
				mInnerLock.unlock();
			}
			
		}
	}
	
	private Object getMessageFromBuffer() {
		synchronized (nReceiveQueue) {
			if (nReceiveQueue.isEmpty()) {
				return null;
			} else {
				return nReceiveQueue.poll();
			}
		}
	}
	
	
	private void broadcastUpdate(final int what, final byte[] obj) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	private void broadcastUpdate(int what, final ArrayList<byte[]> obj){
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Wakes the thread and drops both queued results and any partly assembled data in
	 * BleDataBuffer.
	 */
	public void cancel(){
		if (mInnerLock != null && mInnerCondition != null) {
			mInnerLock.lock();
			mInnerCondition.signalAll();
			mInnerLock.unlock();
		}
		nReceiveQueue.clear();
		dataBuffer.clear();
	}
	
	/**
	 * Clears only the partial data in BleDataBuffer; finished objects already queued are still
	 * delivered.
	 */
	public void dataClear(){
		if(dataBuffer != null)
			dataBuffer.clear();
	}

	/**
	 * Exposed so SendDataRunnable can check whether a multi-part receive is in progress.
	 */
	public BleDataBuffer getDataBuffer() {
		return dataBuffer;
	}

	
}
