/*
 * Adapts the QuickSDK library to the BzSDK framework through one shared instance. initSDK stores
 * keys and the currency ratio, registers result notifiers, starts QuickSDK with codes read from
 * meta-data, and sets up activity lifecycle forwarding in BzSDK. Later calls for login, logout,
 * role data, payment and exit go to QuickSDK. Their asynchronous outcomes come back through the
 * notifiers as numeric codes with messages passed to BzSDK.onResult. initSDK must run before pay,
 * because the ratio it reads sets each order's currency count.
 */
package com.fensatia.gamesdk.quick;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.fensatia.game.sdk.BzActivityCallbackAdapter;
import com.fensatia.game.sdk.BzPayParams;
import com.fensatia.game.sdk.BzSDK;
import com.fensatia.game.sdk.BzSDKParams;
import com.fensatia.game.sdk.BzUserExtraData;
import com.fensatia.gamesdk.connect.BzControlCenter;
import com.fensatia.gamesdk.utils.BzUtils;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class BZQuickSDK {

	/**
	 * Created lazily on the first getInstance call. QuickUser and QuickPay both reach this one
	 * object, together with the keys and ratio that initSDK stores in it.
	 */
	private static BZQuickSDK instance;
	private String callback_Key;
	private String Md5_Key;
	/**
	 * Game-currency units per unit of real money, read from WG_RATIO. It stays 0 until initSDK
	 * runs, and while it is 0 every order count is 0.
	 */
	private int ratio;

	 public static BZQuickSDK getInstance() {
		if (instance == null) {
			 instance = new BZQuickSDK();
		}
		return instance;
	}

	
    /**
     * Reads the configuration first, then starts QuickSDK. Each call registers the notifiers and
     * the activity callback again.
     */
    public void initSDK(final BzSDKParams params) {  
    	getParams(params);

		init();
	}

	private void getParams(final BzSDKParams params) {
		callback_Key = params.getString("Callback_Key");
		Md5_Key=params.getString("Md5_Key");
		ratio = params.getInt("WG_RATIO");

		
		// Only whether each key is present is logged: a set value shows as a mask, and a missing
		// one as the word null.
		Log.d("fensatia", "callback_Key: "+(callback_Key == null ? "null" : "***"));
		Log.d("fensatia", "Md5_Key: "+(Md5_Key == null ? "null" : "***"));
		Log.d("fensatia", "ratio: "+ratio);
		
	}

	private void init() {
	        // ProductCode, ProductKey and isLandscape come from meta-data through BzUtils, not
	        // from the BzSDK params used by getParams.
	        String productCode=BzUtils.getStringFromMetaData(BzSDK.getInstance().getContext(), "ProductCode");
	        String productKey=BzUtils.getStringFromMetaData(BzSDK.getInstance().getContext(), "ProductKey");
	        Boolean isLandscape=BzUtils.getBooleanFromMetaData(BzSDK.getInstance().getContext(), "isLandscape");

			QuickSDK.getInstance().setIsLandScape(isLandscape);
	        // replace removes every occurrence of the literal word, so a stored value such as
	        // ProductCode12345 gives 12345 for Sdk init; the key is stripped of ProductKey the
	        // same way.
	        String code=productCode.replace("ProductCode", "");
	        String key=productKey.replace("ProductKey", "");

			Log.d("fensatia", "productCode: "+productCode);
			Log.d("fensatia", "productKey: "+productKey);
			Log.d("fensatia", "s1: "+code);
			Log.d("fensatia", "s2: "+key);
			Log.d("fensatia", "isLandscape: "+isLandscape);

	        Log.i("initSDK", "初始化第三方SDK");
	        // Notifiers are set before Sdk init, so the init success or failure already has a
	        // listener that reports to BzSDK.
	        initQkNotifiers();


	        Log.d("fensatia", "quick sdk init ");
	        // Init uses the stripped code and key with BzSDK's context. Its outcome arrives later
	        // on the init notifier as code 1 or 2, not from this call.
	        Sdk.getInstance().init(BzSDK.getInstance().getContext(), code, key);
	        
	        // Each lifecycle event of the activity that BzSDK reports is passed to the matching
	        // Sdk method, always with BzSDK's current context.
	        BzSDK.getInstance().setActivityCallback(new BzActivityCallbackAdapter() {

	            @Override
	            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	            }

	            @Override
	            public void onCreate(Bundle savedInstanceState) {
	                // 以下方法需要在所有Activity对应的方法里调用
	            	Log.d("fensatia", "checksdk onCreate ");
	                Sdk.getInstance().onCreate(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onStart() {
	            	Log.d("fensatia", "checksdk onStart ");
	                Sdk.getInstance().onStart(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onResume() {
	            	Log.d("fensatia", "checksdk onResume ");
	                Sdk.getInstance().onResume(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onPause() {
	            	Log.d("fensatia", "checksdk onPause ");
	                Sdk.getInstance().onPause(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onRestart() {
	            	Log.d("fensatia", "checksdk onRestart ");
	                Sdk.getInstance().onRestart(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onStop() {
	            	Log.d("fensatia", "checksdk onStop ");
	                Sdk.getInstance().onStop(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onDestroy() {
	            	Log.d("fensatia", "checksdk onDestroy ");
	                Sdk.getInstance().onDestroy(BzSDK.getInstance().getContext());
	            }

	            @Override
	            public void onNewIntent(Intent newIntent) {
	            	Log.d("fensatia", "checksdk onNewIntent ");
	                // Unlike the other events, the new intent is passed on without a context.
	                Sdk.getInstance().onNewIntent(newIntent);
	            }

	            @Override
	            public void onActivityResult(int requestCode, int resultCode, Intent data) {
	            	Log.d("fensatia", "checksdk onActivityResult ");
	                Sdk.getInstance().onActivityResult(BzSDK.getInstance().getContext(), requestCode, resultCode, data);
	            }

	        });

    }

    /**
     * The result is not returned here; it arrives through the login notifier as code 4 with the
     * encoded account data, or as code 5.
     */
    public  void login(){
    	
    	Log.d("fensatia", "quick sdk login ");
		User.getInstance().login(BzSDK.getInstance().getContext());
	}
    
    /**
     * The outcome arrives through the logout notifier as code 8 on success or 9 on failure.
     */
    public  void logout(){
    	
    	Log.d("fensatia", "quick sdk logout ");
    	User.getInstance().logout(BzSDK.getInstance().getContext());
	}
    
    /**
     * Runs only if QuickSDK reports function 105 as supported; otherwise the call does nothing.
     */
    public void extend(){
        // 105: 实名认证信息查询
        if (Extend.getInstance().isFunctionSupported(105)) {
            Extend.getInstance().callFunctionWithParamsCallBack(
                    BzSDK.getInstance().getContext(), 105, new BaseCallBack() {

                        @Override
                        public void onSuccess(Object... args) {
                            // A null or empty argument list is ignored, and the first argument is
                            // cast to JSONObject.
                            if (args != null && args.length > 0) {
                                JSONObject jsonObject = (JSONObject) args[0];
                                Log.d("json","=========="+jsonObject.toString());
                                try {
                                    jsonObject.getString("uid");
                                    jsonObject.getInt("age");
                                    jsonObject.getBoolean("realName");
                                    jsonObject.getBoolean("resumeGame");
                                    //如果后续有其他字段在这个字段里面解析
                                    jsonObject.getString("other");
                                } catch (JSONException e) {
                                    //解析出现异常

                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {

                        }
                    }
            );
        }
    }

    /**
     * Copies the game's role data into a QuickSDK GameRoleInfo and submits it, choosing the create
     * flag from the data type.
     */
    public void submitExtraData(BzUserExtraData extraData){
    	Log.d("fensatia", "quick sdk submitExtraData ");

    	Log.d("fensatia", "ServerID: "+extraData.getServerID());
    	Log.d("fensatia", "ServerName: "+extraData.getServerName());
		Log.d("fensatia", "RoleNam: "+extraData.getRoleName());
		Log.d("fensatia", "RoleID: "+extraData.getRoleID());
		Log.d("fensatia", "UserLevel: "+extraData.getRoleLevel());
		Log.d("fensatia", "VipLevel: "+extraData.getVip());
		Log.d("fensatia", "PartyName: "+extraData.getPartyName());
		Log.d("fensatia", "partyId: "+extraData.getPartyID());
		
		
		GameRoleInfo roleInfo = new GameRoleInfo();
    	// Server ID, balance and gender are turned into strings by appending an empty string.
    	roleInfo.setServerID(extraData.getServerID()+"");
    	roleInfo.setServerName(extraData.getServerName());
    	roleInfo.setGameRoleName(extraData.getRoleName());
    	roleInfo.setGameRoleID(extraData.getRoleID());
    	roleInfo.setVipLevel(extraData.getVip());
    	roleInfo.setGameBalance(extraData.getMoneyNum()+"");
    	roleInfo.setGameUserLevel(extraData.getRoleLevel());
    	roleInfo.setPartyName(extraData.getPartyName());
    	roleInfo.setRoleCreateTime(extraData.getRoleCreateTime());
        roleInfo.setPartyId(extraData.getPartyID());
    	roleInfo.setGameRoleGender(extraData.getRoleGender()+"");
        roleInfo.setGameRolePower(extraData.getPower());
    	// The party ID and party name also fill the party role ID and party role name.
    	roleInfo.setPartyRoleId(extraData.getPartyID());
    	roleInfo.setPartyRoleName(extraData.getPartyName());
        roleInfo.setProfessionId(extraData.getProfessionID());
        roleInfo.setProfession(extraData.getProfessionName());
        // The friend list is always the fixed text 无 (none).
        roleInfo.setFriendlist("无");
        
    	Log.d("账号提交", extraData.getRoleName() + ","
                + extraData.getRoleLevel());
    	// getDataType() must not be null, since equals is called on it. Only create passes true as
    	// the third argument, while lvup and login pass false. Any other type builds and logs the
    	// role but submits nothing.
    	if(extraData.getDataType().equals("create")){
    		User.getInstance().setGameRoleInfo(BzSDK.getInstance().getContext(), roleInfo, true);
    	}else if(extraData.getDataType().equals("lvup")){
    		User.getInstance().setGameRoleInfo(BzSDK.getInstance().getContext(), roleInfo, false);
    		Log.d("账号提交", "角色升级：" + extraData.getRoleLevel());
    	}else if(extraData.getDataType().equals("login")){
    		User.getInstance().setGameRoleInfo(BzSDK.getInstance().getContext(), roleInfo, false);
    		Log.d("账号提交", "进入游戏：" + extraData.getRoleLevel());
    	}
    	
        
	}

	/**
	 * Builds role and order info from the payment params and starts the QuickSDK payment. The
	 * outcome comes back only through the pay notifier.
	 */
	public void pay(BzPayParams data){
		
    	Log.d("fensatia", "quick sdk pay ");
		Log.d("fensatia", "setCount： " + (data.getPrice() * ratio));
		
		GameRoleInfo roleInfo = new GameRoleInfo();
    	roleInfo.setServerID(data.getServerId());
    	roleInfo.setServerName(data.getServerName());
    	roleInfo.setGameRoleName(data.getRoleName());
    	roleInfo.setGameRoleID(data.getRoleId());
    	roleInfo.setGameUserLevel(data.getRoleLevel()+"");
    	roleInfo.setVipLevel(data.getVip());
    	// The game balance is filled from the buy number of the payment params.
    	roleInfo.setGameBalance(data.getBuyNum()+"");
    	roleInfo.setPartyName("");
    	
    	OrderInfo orderInfo = new OrderInfo();
        // The CP order ID comes from the order BzControlCenter currently holds, which is read
        // again for the log below.
        orderInfo.setCpOrderID(BzControlCenter.getInstance().getOrder().getOrder_id());
    	orderInfo.setGoodsName(data.getProductDesc());
    	// For example, a price of 6 with ratio 10 gives a count of 60. If initSDK has not run, the
    	// ratio is 0 and so is the count.
    	orderInfo.setCount((int)(data.getPrice() * ratio)); //游戏货币数量 = 真实货币金额 * 充值比例
    	orderInfo.setAmount(data.getPrice());
    	orderInfo.setGoodsID(data.getProductId());
        orderInfo.setExtrasParams(data.getExtension());
    	Log.d("fensatia", "Count： " + orderInfo.getCount());
    	Log.d("fensatia", "GoodsName： " + orderInfo.getGoodsName());
    	Log.d("fensatia", "Amount： " + orderInfo.getAmount());
		Log.d("fensatia", "orderID： " + BzControlCenter.getInstance().getOrder().getOrder_id());
    	Payment.getInstance().pay(BzSDK.getInstance().getContext(), orderInfo, roleInfo);
	
	}
	
	/**
	 * When QuickSDK shows its own exit dialog, Sdk.exit is called and the exit notifier handles
	 * the result. Otherwise code 36 is reported at once and the process keeps running.
	 */
	public void exit() {
        if(QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(BzSDK.getInstance().getContext());
        } else {
            BzSDK.getInstance().onResult(36, "exit success");
        }
    }

	 /**
	  * Registers one notifier per QuickSDK event, each turning the outcome into a BzSDK.onResult
	  * code and message. Login success also passes the encoded account data on first.
	  */
	 private void initQkNotifiers() {
	        QuickSDK.getInstance()

	                .setInitNotifier(new InitNotifier() {
	                    @Override
	                    public void onSuccess() {
	                        BzSDK.getInstance().onResult(1, "init success");
                            Log.i("initSDK", "初始化success");
	                    }

	                    @Override
	                    public void onFailed(String s, String s1) {
	                        BzSDK.getInstance().onResult(2, "init fail");
                            Log.i("initSDK", "初始化fail");
	                    }

	                })

	                .setLoginNotifier(new LoginNotifier() {
	                    @Override
	                    public void onSuccess(UserInfo userInfo) {
	                    	Log.d("fensatia", "uid: "+userInfo.getUID());
	                    	Log.d("fensatia", "userName: "+userInfo.getUserName());
	                    	Log.d("fensatia", "token: "+(userInfo.getToken() == null ? "null" : "***"));

	                    	// The UID, user name and token are packed into JSON and given to
	                    	// onLoginResult before code 4, so the account data reaches BzSDK ahead
	                    	// of the success code.
	                    	String result=encodeLoginResult(userInfo.getUID(), userInfo.getUserName(), userInfo.getToken());
	                    	Log.d("fensatia", "result: encoded");
	                    	BzSDK.getInstance().onLoginResult(result);
	                    	BzSDK.getInstance().onResult(4, "login success");
	                    }

	                    // Cancel and failure report the same code 5 with the same message.
	                    @Override
	                    public void onCancel() {
	                    	Log.d("fensatia", "onCancel");
	                    	BzSDK.getInstance().onResult(5, "login fail");
	                    }

	                    @Override
	                    public void onFailed(String s, String s1) {
	                    	Log.d("fensatia", "login fail s: "+s);
	                    	Log.d("fensatia", "login fail s1: "+s1);
	                        // On failure a new login starts at once, and only then is code 5
	                        // reported.
	                        User.getInstance().login(BzSDK.getInstance().getContext());
	                    	BzSDK.getInstance().onResult(5, "login fail");
	                    }
	                })

	                .setLogoutNotifier(new LogoutNotifier() {
	                    @Override
	                    public void onSuccess() {
	                    	Log.d("fensatia", "setLogoutNotifier: ");
	                    	BzSDK.getInstance().onResult(8, "logout success");
	                    }

	                    @Override
	                    public void onFailed(String s, String s1) {
	                    	Log.d("fensatia", "logout fail s: "+s);
	                    	Log.d("fensatia", "logout fail s1: "+s1);
	                    	BzSDK.getInstance().onResult(9, "logout fail");
	                    }
	                })

	                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
	                    @Override
	                    public void onSuccess(UserInfo userInfo) {
	                    	Log.d("fensatia", "setSwitchAccountNotifier: ");
	                    }

	                    @Override
	                    public void onCancel() {
	                    	
	                    }

	                    @Override
	                    public void onFailed(String s, String s1) {
	                    	Log.d("fensatia", "switch fail s: "+s);
	                    	Log.d("fensatia", "switch fail s1: "+s1);
	                    }

	                })

	                .setPayNotifier(new PayNotifier() {
	                    @Override
	                    public void onSuccess(String s, String s1, String s2) {
	                    	Log.d("fensatia", "pay success s: "+s);
	                    	Log.d("fensatia", "pay success s2: "+s1);
	                    	Log.d("fensatia", "pay success s3: "+s2);
	                    	// Success reports code 10. Cancel and failure both use 11 and differ
	                    	// only in the message text.
	                    	BzSDK.getInstance().onResult(10, "pay success");
	                    }

	                    @Override
	                    public void onCancel(String s) {
                            Log.d("fensatia", "pay cancel s: "+s);
                            BzSDK.getInstance().onResult(11, "pay cancel");
	                    }

	                    @Override
	                    public void onFailed(String s, String s1, String s2) {
                            Log.d("fensatia", "pay fail s: "+s);
                            Log.d("fensatia", "pay fail s1: "+s1);
                            Log.d("fensatia", "pay fail s2: "+s2);
	                    	BzSDK.getInstance().onResult(11, "pay fail");
	                    }
	                })

	                .setExitNotifier(new ExitNotifier() {
	                    @Override
	                    public void onSuccess() {
	                    	Log.d("fensatia", "exit success ");
                            // System.exit(0) ends the process at once, so BzSDK gets no exit
                            // result code.
                            System.exit(0);
	                    }

	                    @Override
	                    public void onFailed(String s, String s1) {
	                    	// Failure reports code 37 and leaves the app running.
	                    	BzSDK.getInstance().onResult(37, "exit fail");
	                    	Log.d("fensatia", "exit fail s: "+s);
	                    	Log.d("fensatia", "exit fail s1: "+s1);
	                    }
	                });
	    }
	 /**
	  * Builds JSON with the keys partner_uid, partner_uname and token, so u1, bob and t give
	  * {"partner_uid":"u1","partner_uname":"bob","token":"t"}. org.json drops a key whose value is
	  * null, so a null token leaves that key out.
	  */
	 private String encodeLoginResult(String uid, String username, String token) {
	      JSONObject ext = new JSONObject();
	      try {
	          ext.put("partner_uid", uid);
	          ext.put("partner_uname", username);
	          ext.put("token", token);
	      } catch (JSONException e) {
	          e.printStackTrace();
	      }
	      return ext.toString();
	}
	
	 private void showDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);                        
        builder.setTitle("提示");                              
        builder.setMessage("切换成功");                                
        builder.setCancelable(true);                                
        builder.setPositiveButton("继续游戏",new DialogInterface.OnClickListener() {   
                         
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {                                          
            }                             
        });
        builder.show(); 
	}


}
