package cn.smssdk;

/**
 * Stand-in for the Mob SMS SDK's callback (a vendor SDK that no registry serves): SMSSDK calls
 * afterEvent(event, result, data) on a worker thread; result -1 is success, otherwise data is a
 * Throwable whose message is a JSON object with "status" and "detail".
 */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
