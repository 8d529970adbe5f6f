/*
 * Scans for nearby Bluetooth devices and lists each one found as a row the user can tap. Tapping a
 * row passes that device's MAC address to MyService and shows a blocking progress dialog. onCreate
 * registers a receiver for the custom "android.intent.action.lxx" broadcast, whose "str" extra is
 * shown as a toast, then builds the view and starts the first scan. searchBT registers the
 * discovery receiver and restarts discovery. The receiver inflates one row per new address and
 * uses the list of addresses already shown to skip repeats. The search button clears that list and
 * scans again, and onDestroy unregisters both receivers.
 */
package com.branetra.zhwmseller.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.common.Logger;
import com.branetra.zhwmseller.R;
import com.branetra.zhwmseller.commen.App;
import com.branetra.zhwmseller.service.MyService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SearchBluethActivity extends Activity implements View.OnClickListener {

	private TextView sr_center_title;
	private ImageView sr_left_title_image;
	private RelativeLayout sr_ll_title;

	private Button buttonSearch;
	private BluetoothAdapter adapter;
	/**
	 * Holds the addresses that already have a row in the current search. The discovery receiver
	 * checks it before adding a row, and it is emptied before each search so every scan starts
	 * fresh.
	 */
	private List<String> list = new ArrayList<>();
	private ToastReceiver toastReceiver;
	private ProgressDialog dialog;
	private ScrollView scrollView1;
	private LinearLayout linearlayoutdevices;
	private boolean isonClick = true;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbt);
		// 注册广播
		toastReceiver = new ToastReceiver();
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction("android.intent.action.lxx");
		registerReceiver(toastReceiver, filter2);
		dialog = new ProgressDialog(this);
		// Calling removeAll with the list itself empties it, because every element is contained in
		// the argument.
		list.removeAll(list);
		initView();
		searchBT();
	}

	private void initView() {
		findViewById(R.id.sr_left_title_image).setOnClickListener(this);
		findViewById(R.id.buttonSearch).setOnClickListener(this);
		findViewById(R.id.buttonSearch).setBackgroundColor(getResources().getColor(R.color.gray_search));
		linearlayoutdevices = (LinearLayout) findViewById(R.id.linearlayoutdevices);
	}

	private void searchBT() {
		adapter = BluetoothAdapter.getDefaultAdapter();
		// 判读当前设备是否支持蓝牙
		if (adapter == null) {
			Toast.makeText(this, "该设备不支持蓝牙", Toast.LENGTH_SHORT).show();
		} else {
			// 判断蓝牙的默认状态
			if (!adapter.isEnabled()) {
				// A disabled adapter sends the user to the system enable screen. This call does
				// not wait for the answer, so the code below runs at once.
				Intent in = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				in.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
				startActivity(in);
			}

			// 广播解析
			IntentFilter intent = new IntentFilter();
			intent.addAction(BluetoothDevice.ACTION_FOUND);
			intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
			intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			registerReceiver(receiver, intent);
			// Cancelling first makes a repeat search restart discovery rather than run alongside a
			// scan already in progress. The old rows are cleared so only this scan's devices
			// appear.
			adapter.cancelDiscovery();
			linearlayoutdevices.removeAllViews();
			// 开始寻找设备
			adapter.startDiscovery();
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// 发现设备
				final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				String name = null;
				if (device != null) {
					final String address = device.getAddress(); // 获取蓝牙的mac地址

					// 有些设备获取不到蓝牙名称，用mac地址替代
					name = device.getName();
					// Devices that report no name are labelled by their MAC address.
					if (name == null) {
						name = address;
					} else {
						if (name.equals(address)) {
							name = address;
						}
					}
					View view = LayoutInflater.from(context).inflate(R.layout.bluetooth_item, null);
					LinearLayout llBlueTooth = (LinearLayout) view.findViewById(R.id.ll_blue_tooth);
					TextView bluetooth_name = (TextView) view.findViewById(R.id.bluetooth_name);
					bluetooth_name.setText(name);
					Logger.logE("231231"+name, address);
					// The click first registers this activity with the App object. It then starts
					// MyService with the captured address and tag "search", and shows a progress
					// dialog the user cannot cancel. If any step throws, a failure toast is shown
					// and the screen closes.
					llBlueTooth.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									try {
										Logger.logE("231231","1111111111111111");
										((App) getApplication()).setInstance(SearchBluethActivity.this);
										Intent intent = new Intent(SearchBluethActivity.this, MyService.class);
										intent.putExtra("address", address);
										intent.putExtra("tag", "search");
										startService(intent);
										dialog.setMessage("连接中 " + address);
										dialog.setIndeterminate(true);
										dialog.setCancelable(false);
										dialog.show();
									} catch (Exception e) {
										e.printStackTrace();
										Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
										isonClick = true;
										dialog.cancel();
										finish();
									}

								}
							});
						}
					});
					// 判断device是否被获取过，已经存在就返回
					for (int i = 0; i < list.size(); i++) {
						if (address.equals(list.get(i))) {
							return;
						}
					}
					list.add(address);
					linearlayoutdevices.addView(view);
				}
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
					&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
				adapter.startDiscovery();
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				Toast.makeText(getApplicationContext(), "连接成功", Toast.LENGTH_SHORT).show();
				dialog.cancel();
				isonClick = true;
				finish();
			} else if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(action)) {
				Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
				dialog.cancel();
				isonClick = true;
				finish();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sr_left_title_image:
			finish();
			break;
		case R.id.buttonSearch:
			list.removeAll(list);
			searchBT();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are released here so they do not outlive the activity.
		if (receiver != null && adapter != null) {
			unregisterReceiver(receiver);
		}
		if (toastReceiver != null) {
			unregisterReceiver(toastReceiver);
		}
	}

	/**
	 * Opens a blocking RFCOMM connection to the device's service record for the fixed UUID, then
	 * publishes the socket through the static App.socket.
	 */
	private void connect(BluetoothDevice device) throws IOException {
		UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothSocket socket = null;
		try {
			socket = device.createRfcommSocketToServiceRecord(uuid);
			socket.connect();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "连接失败", Toast.LENGTH_SHORT).show();
			if (dialog != null) {
				dialog.cancel();
			}
		}
		App.socket = socket;
		dialog.cancel();
		Toast.makeText(getApplicationContext(), "连接成功", Toast.LENGTH_SHORT).show();
		finish();
		isonClick = true;
	}

	/**
	 * Pairing is requested only when the device is unbonded, using the createBond method looked up
	 * by reflection. Any failure closes the dialog, resets isonClick and is rethrown as a new
	 * Exception.
	 */
	public void createBond(BluetoothDevice mBluetoothDevice) throws Exception {
		try {
			if (mBluetoothDevice.getBondState() == BluetoothDevice.BOND_NONE) {
				Method creMethod;
				creMethod = BluetoothDevice.class.getMethod("createBond");
				creMethod.invoke(mBluetoothDevice);
				Toast.makeText(getApplicationContext(), "配对成功", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			if (dialog != null) {
				dialog.cancel();
			}
			isonClick = true;
			e.printStackTrace();
			throw new Exception("Can't createBond with this device,please try again");
		}
	}

	public class ToastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is compared again even though the filter already limits it, so an intent
			// delivered with another action is ignored.
			if (intent.getAction().equals("android.intent.action.lxx")) {
				Bundle extras = intent.getExtras();
				String str = extras.getString("str");
				Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			}
		}
	}

}
