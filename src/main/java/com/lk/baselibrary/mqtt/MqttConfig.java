/*
 * Keeps one process-wide MQTT client that subscribes to the user's own topic and to one chat-group
 * topic per device stored in the local database. Each new incoming payload goes to an MqttEventbus
 * built from the same DataCache. Callers get the singleton from getInstance and call init, which
 * tears down any previous client and then builds, connects and subscribes a fresh one. Lost or
 * failed connections are retried by the callback until they succeed or a newer init replaces the
 * client. disconet only disconnects, and the client object stays until the next init closes it.
 */
package com.lk.baselibrary.mqtt;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttConfig {
    private MqttClient sampleClient;
    private static String LOOKUP_IP;
    private static volatile MqttConfig instance;
    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it without locking, so only one MqttConfig is created.
     */
    public static MqttConfig getInstance(){
        if(instance==null){
            synchronized(MqttConfig.class){
                if(instance==null){
                    instance=new MqttConfig();
                }
            }
        }

        return instance;
    }
    public void init(DataCache dataCache){
        // A previous client is disconnected if still connected, then closed before it is
        // replaced. A failed disconnect or close is only logged, and the new client is built anyway.
        if(sampleClient!=null) {
            try {
                if(sampleClient.isConnected()) {
                    sampleClient.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
            try {
                sampleClient.close();
            } catch (MqttException e) {
                e.printStackTrace();
            }
            sampleClient=null;
        }
        MqttEventbus messageCenter=new MqttEventbus(dataCache);
        String broker = BaseUrl.getMqttUrl();

        // The id is the fixed prefix, the first 10 characters of the openid and three random
        // digits; e.g. openid "abcdefghijklmn" with draws 4, 0, 7 gives the prefix plus
        // "abcdefghij407". The openid needs at least 10 characters, or substring throws outside
        // the try, leaving no client since the old one was already cleared.
        String clientId = "GID_LKY@@@"+dataCache.getUser().getOpenid().substring(0,10) + (int) (Math.random() * 10) + (int) (Math.random() * 10) + (int) (Math.random() * 10);
        LogUtil.e("mqtt","clientid:"+clientId);
        // In-flight QoS state is held in memory only, so none of it survives a process restart.
        MemoryPersistence persistence = new MemoryPersistence();

        try {
            sampleClient = new MqttClient(broker, clientId,persistence);
            // The callback captures this final copy so its retry loop can tell whether a later
            // init has put a different client in sampleClient.
            final MqttClient client = sampleClient;
            MqttConnectOptions connOpts = new MqttConnectOptions();

            LogUtil.e("mqtt","Connecting to broker: "+broker);
            MacSignature.macSignature(clientId.split("@@@")[0],"YOUR_ACCESS_SECRET");

            List<DeviceInfo> deviceInfos= GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().list();
            // Slot 0 holds the user's own topic and slots 1..n the chat groups, so with two stored
            // devices both arrays have length 3; every subscription uses QoS 0.
            String[] topicFilters = new String[deviceInfos.size()+1];
            int[] qos = new int[deviceInfos.size()+1];
            topicFilters[0]="iot08/user/"+dataCache.getUser().getOpenid();
            qos[0]=0;
            for(int i=0;i<deviceInfos.size();i++){//数据库中的device
                topicFilters[i+1]="iot08/chatGroup/"+ deviceInfos.get(i).getGroupid();
                qos[i+1]=0;
            }
            connOpts.setUserName("YOUR_MQTT_USERNAME");
            connOpts.setServerURIs(new String[]{broker});
            connOpts.setPassword("YOUR_MQTT_PASSWORD".toCharArray());
            // Paho counts the keep-alive in seconds, so the client pings after about 100 seconds
            // without traffic.
            connOpts.setKeepAliveInterval(100);
            connOpts.setCleanSession(true);//设置false表示服务器会保留客户端的连接记录，这里设置为true表示每次连接到服务器都以新的身份连接
            final MqttCallback callback = new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    LogUtil.i("tag","MQTT断开连接");
                    cause.printStackTrace();
                    // With clean sessions the broker drops subscriptions, so each retry both
                    // reconnects and resubscribes. The loop runs on the callback thread and
                    // retries every second, with no limit, until connected and subscribed, or
                    // until this client is replaced.
                    boolean subscribed = false;
                    while (!subscribed && client == sampleClient) {
                        try {
                            if (!client.isConnected()) {
                                // connOpts and the topic arrays are the ones captured at init
                                // time, so a device stored later is only subscribed after the next
                                // init.
                                client.connect(connOpts);
                            }
                            client.subscribe(topicFilters, qos);//连接成功后，重新订阅消息
                            subscribed = true;
                        } catch (MqttException e) {
                            e.printStackTrace();
                        }
                        try {
                            Thread.sleep(1000);//延时1s后继续重连
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    message.setRetained(false);//若设置为true，则在服务器保留内容即使客户端断开连接也不会清除消息，当有新的订阅者订阅了这个topic，则受到最新的消息也就是这个retain为true的消息
                    // The payload is decoded with the platform default charset.
                    String s_message=new String(message.getPayload());
                    LogUtil.i("mqtt","messageArrived:" +topic+"------"+s_message+"QOS:"+message.getQos());
                    // hisMessage holds only the last payload, so a payload equal to the one before
                    // is dropped whatever its topic, while a repeat with another message in
                    // between passes. Starting from null, the first message always passes.
                    if(s_message.equals(hisMessage)){//防止重复接受服务器消息
                        return;
                    }
                    hisMessage=s_message;
                    LogUtil.d("mqtt","从服务器接到的信息:" +hisMessage.toString());

                    // This is the only path by which a payload reaches the app, and it runs on the
                    // Paho callback thread.
                    messageCenter.send(s_message);

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    LogUtil.i("mqtt","deliveryComplete:" +token.getMessageId());

                }
            };
            sampleClient.setCallback(callback);
            // Connect must come before subscribe. No connectionLost comes for a first connect that
            // failed, so a failure here starts the same reconnect loop on its own thread.
            try {
                sampleClient.connect(connOpts);
                sampleClient.subscribe(topicFilters,qos);
            } catch (MqttException e) {
                // The connect or subscribe exception is handed to connectionLost on a new thread,
                // so init returns instead of blocking in the endless retry loop.
                new Thread(() -> callback.connectionLost(e)).start();
            }
        }  catch(Exception e) {
            // If the database query fails, sampleClient holds an unconnected client with no
            // callback; if client creation fails it stays null.
            LogUtil.i("mqtt","error");
            e.printStackTrace();
        }
    }
    /**
     * Disconnects but neither closes nor clears sampleClient; the next init then finds it not
     * connected and just closes it before replacing it.
     */
    public void disconet(){
        if(sampleClient!=null){
            try {
                sampleClient.disconnect();
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Static, so it is shared by every MqttConfig and survives re-init.
     */
    private static String hisMessage;//mqtt上一次接收到的消息
}
