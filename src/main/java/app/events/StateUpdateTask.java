package app.events;

import switches.BluetoothSwitch;
import switches.WifiSwitch;

/**
 * Kind 0 turns Wi-Fi on when value is 1 and off for any other value. Kind 1 shows the icon of
 * the Bluetooth adapter's state on a BluetoothSwitch.
 */
public final class StateUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public StateUpdateTask(WifiSwitch toggle, int i) {
        this.kind = 0;
        this.target = toggle;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WifiSwitch toggle = (WifiSwitch) this.target;
                boolean enabled;
                if (this.value == 1) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                toggle.wifiManager.setWifiEnabled(enabled);
                return;
            default:
                BluetoothSwitch bluetoothSwitch = (BluetoothSwitch) this.target;
                // The icon shows the adapter's real state, as EventReceiver kind 1 does.
                bluetoothSwitch.iconView.setImageResource(bluetoothSwitch.iconIds[bluetoothSwitch.getState()]);
                return;
        }
    }

    /**
     * value is unused by this form: run reads the adapter's state.
     */
    public StateUpdateTask(BluetoothSwitch bluetoothSwitch) {
        this.kind = 1;
        this.target = bluetoothSwitch;
        this.value = 0;
    }
}
