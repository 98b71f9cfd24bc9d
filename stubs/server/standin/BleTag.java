package standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a BLE anti-lost tag (a device, not rebuilt). Robolectric's Bluetooth shadows are the
 * phone's radio; this holds only what the tag itself would: it advertises service 0000ffe0 with its
 * name at a signal strength where the phone's scanner finds it, and when the phone connects while the
 * tag is in range it accepts the link and offers its GATT services: ffe0 (notify ffe1, write ffe2),
 * immediate alert 0x1802 (find) and link loss 0x1803, each with the alert-level characteristic
 * 0x2A06. What the app writes there is the tag's find and link-loss state. walkAway() takes it out of
 * range: the link drops and later connects go unanswered.
 */
public final class BleTag {
    private static final UUID FFE0 = uuid16(0xffe0);
    private static final UUID ALERT_LEVEL = uuid16(0x2a06);
    private static final UUID CCCD = uuid16(0x2902);

    private final String mac;
    private final BluetoothDevice device;
    private final BluetoothGattCharacteristic find;
    private final BluetoothGattCharacteristic linkLoss;
    private final BluetoothGattService[] services;
    private BluetoothGatt gatt;
    private boolean inRange = true;

    public BleTag(String mac, String name, int rssi) {
        this.mac = mac;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);

        BluetoothGattService data = new BluetoothGattService(FFE0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = characteristic(uuid16(0xffe1), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        data.addCharacteristic(tx);
        BluetoothGattCharacteristic rx = characteristic(uuid16(0xffe2), BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
        rx.setValue(new byte[]{0});
        data.addCharacteristic(rx);
        BluetoothGattService immediateAlert = new BluetoothGattService(uuid16(0x1802), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        find = characteristic(ALERT_LEVEL, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE);
        immediateAlert.addCharacteristic(find);
        BluetoothGattService linkLossService = new BluetoothGattService(uuid16(0x1803), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        linkLoss = characteristic(ALERT_LEVEL, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
        linkLossService.addCharacteristic(linkLoss);
        services = new BluetoothGattService[]{data, immediateAlert, linkLossService};

        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name)), rssi, SystemClock.elapsedRealtimeNanos()));
    }

    private void onConnect(BluetoothGatt newGatt) {
        gatt = newGatt;
        for (BluetoothGattService service : services) {
            shadowOf(newGatt).addDiscoverableService(service);
        }
        shadowOf(newGatt).allowCharacteristicNotification(services[0].getCharacteristic(uuid16(0xffe1)));
        if (inRange) {
            // the link comes up a moment after the phone asks, as over the air
            new Handler(Looper.getMainLooper()).postDelayed(() -> shadowOf(newGatt).notifyConnection(mac), 100);
        }
    }

    /** The alert level the app last wrote to the find characteristic (0 = silent, 1 = ringing), -1 if none. */
    public int findLevel() {
        return level(find);
    }

    /** The alert level the app last wrote to the link-loss characteristic, -1 if none. */
    public int linkLossLevel() {
        return level(linkLoss);
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The tag goes out of range: the link drops and it answers no connect until it comes back. */
    public void walkAway() {
        inRange = false;
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    public String mac() {
        return mac;
    }

    private static int level(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        return value == null || value.length == 0 ? -1 : value[0] & 0xff;
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        return new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** Flags, the 16-bit service list (ffe0) and the complete local name. */
    private static byte[] advertisement(String name) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xe0, (byte) 0xff}, 0, 7);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    private static UUID uuid16(int value) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", value));
    }
}
