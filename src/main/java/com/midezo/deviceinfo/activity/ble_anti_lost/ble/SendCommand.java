/*
 * Worker thread that sends queued packets one at a time and holds back the next until the current
 * one is answered or dropped. addCommand stores each packet with its sequence id, cmd and key read
 * from fixed byte offsets. run posts the head to the handler and sets isDownTimer to block further
 * sends. reCancel(true, reply) removes the head when the reply's sequence id matches it, and
 * reCancel(false) asks for the same head to be sent again. getDataBuffer counts attempts and
 * discards a head after three sends, or after one send for cmd 10 with key 3.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BleCmdBean;
import com.lk.baselibrary.utils.LogUtil;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SendCommand extends Thread {

	private Handler handler;
    private Lock mInnerLock;
    private Condition mInnerCondition;
    private final Queue<BleCmdBean> nSendQueue = new ConcurrentLinkedQueue<BleCmdBean>();

    /**
     * True while a packet has been handed to the handler and no answer or resend request has
     * arrived; run sends nothing new while it is set.
     */
    private boolean isDownTimer = false;
    private static int sequenceId = 16;
    private boolean mIsRun = true;

    public SendCommand(Handler handler){
        
    	this.handler = handler;
    	
        mInnerLock = new ReentrantLock();
        mInnerCondition = mInnerLock.newCondition();
        
        Log.d("BleSend", "BleSend is run");
    }

    /**
     * Adds the command.
     * 
     * @param buffer
     *            the buffer
     */
    public synchronized void addCommand(byte[] buffer) {
        if (buffer == null || buffer.length <= 0) {
            Log.d("BleSend", "buffer is null");
            return;
        }

        BleCmdBean bleCmdBean = new BleCmdBean();
        bleCmdBean.content = buffer;
        bleCmdBean.retry = 0;
        // The buffer needs at least 11 bytes, or the indexing throws
        // ArrayIndexOutOfBoundsException. Bytes 6 and 7 form a big-endian id: 0x01, 0x2C gives
        // 300.
        bleCmdBean.sequence_id = (buffer[6] & 0xff) << 8 | buffer[7] & 0xff; //seq的值倒回计算
        bleCmdBean.cmd = buffer[8] & 0xff; //cmd的值倒回计算
        bleCmdBean.key = buffer[10] & 0xff; //若cmd=10 key=3,需要处理

        synchronized (nSendQueue) {
            nSendQueue.add(bleCmdBean);
        }
        // A wake-up is only needed when no packet is outstanding; otherwise the answer path will
        // signal the thread.
        if (!isDownTimer) {
        	mInnerLock.lock();
            mInnerCondition.signalAll();
            mInnerLock.unlock();
        }
    }

    private String toHex(byte bs) {
        return Integer.toHexString(bs & 0xff);
    }

    public void run() {
        while (mIsRun) {
        	// getDataBuffer is skipped while waiting, so retry counts rise only when a packet is
        	// actually sent.
        	BleCmdBean dataBuffer = isDownTimer ? null : getDataBuffer();
        	
			if (dataBuffer != null && !isDownTimer) {
				
				// The packet goes to the handler as what 1 after 20 ms; what 5 is posted without
				// delay, so the handler receives it first.
				updateDataBuffer(dataBuffer.content, 1);
				
				if(!isDownTimer)
					updateDataBuffer(5);
				
				isDownTimer = true;
				
			}

        	
            mInnerLock.lock();
            try{
                LogUtil.d("S-R-DATA", "waiting the sendCommand.");
                // Waits while a packet is outstanding or nothing is queued; addCommand, both
                // reCancel methods and cancel signal the condition.
                if (isDownTimer || nSendQueue.isEmpty())
                    mInnerCondition.await();
            } catch (Exception e){
                e.printStackTrace();
                Log.d("S-R-DATA", "await() is fails.");
            } finally {
                mInnerLock.unlock();
            }
        }
    }

    public void cancel() {
        if (mInnerLock != null && mInnerCondition != null) {
            mInnerLock.lock();
            mInnerCondition.signalAll();
            mInnerLock.unlock();
        }
        nSendQueue.clear();
        isDownTimer = false;
        Log.d("BleSend", "BleSend is stop");
    }

	/**
	 * Each call that returns the head also raises its retry count. Counts go 0→1 on the first
	 * send, 1→2 and 2→3 on resends, and at 3 the head is removed, so it is sent at most three
	 * times. For cmd 10 with key 3, any count above 0 removes the head, so it is sent only once.
	 * After a removal the method recurses to examine the new head.
	 */
	public BleCmdBean getDataBuffer() {
		synchronized (nSendQueue) {
			BleCmdBean obj = nSendQueue.peek();
            if (obj == null) {
                return null;
            }
            if (obj.content == null) {
                return null;
            }
            if (obj.content.length <= 0) {
            	return null;
			} 
            if (obj.retry > 2) {
                nSendQueue.poll();
                LogUtil.e("S-R-DATA", "移除发送失败数据 33333 poll seqId =============== " + obj.sequence_id);
                return getDataBuffer();
            } else if(obj.cmd == 10 && obj.key == 3 && obj.retry > 0){ //每秒的实时步数查询，失败不重新发送
                nSendQueue.poll();
                LogUtil.e("S-R-DATA", "移除发送失败数据 44444 poll seqId ============ " + obj.sequence_id);
                return getDataBuffer();
            } else {
                obj.retry++;
            }

            return nSendQueue.peek();
        }
	}
	
	private void updateDataBuffer(byte[] buffer, int type){
		Message msgMessage = Message.obtain();
		msgMessage.what = type;
		msgMessage.obj = buffer;
		// Posted 20 ms later rather than at once.
		handler.sendMessageDelayed(msgMessage, 20L);
	}

	private void updateDataBuffer(int type){
		Message msgMessage = Message.obtain();
		msgMessage.what = type;
		handler.sendMessage(msgMessage);
	}
	
	/**
	 * With true, the head is dropped without checking any sequence id. With false, messages 3 and
	 * 4 are posted and the head stays queued, so run sends it again with a higher retry count.
	 */
	public void reCancel(boolean status){
		if(status){
			if(nSendQueue.peek() != null){
				nSendQueue.poll();
			}
            LogUtil.d("BleSend", "timer is cancel");
			isDownTimer = false;
		}else{
			updateDataBuffer(3);
			updateDataBuffer(4);
            Log.d("BleSend", "again send command");
			isDownTimer = false;
		}
        if (mInnerLock != null && mInnerCondition != null) {
            mInnerLock.lock();
            mInnerCondition.signalAll();
            mInnerLock.unlock();
        }
	}

	/**
	 * 应答了发送的
	 * @param isReceive
	 * @param byteData
     */
	public void reCancel(boolean isReceive, Object byteData){
		// The reply's sequence id comes from bytes 6 and 7 of a byte[] or of the first packet in a
		// List. If the reply is too short or of another type, the id stays 0 and matches only a
		// head whose sequence_id is 0.
		if(isReceive){
			synchronized (nSendQueue) {
				int mSequenceId = 0;
				BleCmdBean obj = nSendQueue.peek();
				//因为返回的数据有可能是byte[] 也有可能是List
				if (byteData instanceof byte[]){
					byte[] dataByteArray = (byte[]) byteData;
					if (dataByteArray != null && dataByteArray.length > 7) {
						int mNum2 = (dataByteArray[6] & 0xff) << 8;
						mSequenceId = mNum2 | (dataByteArray[7] & 0xff);
					}

				}else if (byteData instanceof List<?>){
					List<byte[]> dataByteArray = (List<byte[]>) byteData;
					if (dataByteArray != null && dataByteArray.size() > 0) {
						int mNum2 = (dataByteArray.get(0)[6] & 0xff) << 8;
						mSequenceId = mNum2 | (dataByteArray.get(0)[7] & 0xff);
					}
				}
				// On a mismatch the head and isDownTimer stay as they are; the signal below then
				// only sends run back to waiting.
				if (obj != null && obj.sequence_id == mSequenceId) {
					nSendQueue.poll();
					isDownTimer = false;
					LogUtil.e("S-R-DATA", "收到数据应答 poll size===(" + nSendQueue.size() + "),seqId=" + obj.sequence_id);
				}
			}
		}else{
			// Asks the handler, through messages 3 and 4, to prepare a resend and clears
			// isDownTimer so run sends the head again.
			updateDataBuffer(3);
			updateDataBuffer(4);
			Log.d("S-R-DATA", "重发送数据 again send command");
			isDownTimer = false;
		}
		if (mInnerLock != null && mInnerCondition != null) {
			mInnerLock.lock();
			mInnerCondition.signalAll();
			mInnerLock.unlock();
		}
	}
}
