/*
 * Turns server JSON strings into the app's model lists: a three-level organisation tree, two named
 * member groups, meeting records and sign-in records. It also offers generic Gson helpers for
 * single objects and arrays. The instance methods walk org.json trees and read fields by key,
 * while the static helpers hand the work to Gson. The instance methods and getMeetSignList catch
 * and log parse failures, so callers get a partial or empty list rather than an exception;
 * readJsonArray(String) instead throws JSONException when the whole string can't be parsed.
 * getInstence keeps one shared instance made with the first Context passed in.
 */
package com.tencent.qcloud.timchat_mg.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.timchat_mg.model.FriendProfile_custorm;
import com.tencent.qcloud.timchat_mg.model.FriendshipInfo;
import com.tencent.qcloud.timchat_mg.model.MeetInfo;
import com.tencent.qcloud.timchat_mg.model.MeetSignInfo;
import com.tencent.qcloud.timchat_mg.model.ProfileSummary;
import com.tencent.qcloud.timchat_mg.model.SelectZzjg;
import com.tencent.qcloud.timchat_mg.model.ZzjgBean;
import com.tencent.qcloud.timchat_mg.model.ZzjgInfo;
import com.tencent.qcloud.timchat_mg.model.ZzjgThreeLevel;
import com.tencent.qcloud.timchat_mg.model.ZzjgTwoLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	/**
	 * Set only by getInstence when still null, so Context arguments on later calls there are
	 * ignored.
	 */
	private static JsonUtils jsonUtils;
	private Context context;
	
	public static JsonUtils getInstence(Context context) {
		if (null==jsonUtils) {
			jsonUtils = new JsonUtils(context);
		}
		return jsonUtils;
	}
	
	public JsonUtils(Context context) {
		this.context = context;
	}
	
	
	/**
	 * Builds one SelectZzjg per element of a top-level JSON array. Each node's "child" array
	 * becomes level two, and each level-two "child" array becomes level three. A node's "id" falls
	 * back to an empty string when it can't be read. A node with no readable children gets a
	 * single placeholder child named 本级 with an empty id, so a leaf still ends up with one child
	 * entry.
	 */
	public List<SelectZzjg> getZzjgLevelInfo(String result) {
		List<SelectZzjg> groupList = new ArrayList<SelectZzjg>();
		JSONArray rootArr;
		try {
			rootArr = new JSONArray(result);
			for (int i = 0; i < rootArr.length(); i++) {
				SelectZzjg oneInfo = new SelectZzjg();
				try {
					oneInfo.setId(rootArr.getJSONObject(i).getString("id"));
				} catch (Exception e) {
					oneInfo.setId("");
				}
				// This read sits outside the inner try blocks, so a level-one node without "value"
				// ends the whole parse and only the nodes already added are returned.
				oneInfo.setOneLevelName(rootArr.getJSONObject(i).getString("value"));
				try {
					// getJSONArray throws instead of returning null when "child" is missing or not
					// an array, so leaf nodes reach the catch below.
					if (rootArr.getJSONObject(i).getJSONArray("child") !=null) {
						List<ZzjgTwoLevel> twoItemList = new ArrayList<ZzjgTwoLevel>();//二级List
						JSONArray twoArr = rootArr.getJSONObject(i).getJSONArray("child");
						for (int j2 = 0; j2 < twoArr.length(); j2++) {
							ZzjgTwoLevel twoItem = new ZzjgTwoLevel();
							try {
								twoItem.setId(twoArr.getJSONObject(j2).getString("id"));
							} catch (Exception e) {
								twoItem.setId("");
							}
							// A missing "value" here throws out of the whole level-two loop, so
							// this level-one node's children are replaced by the placeholder built
							// in the outer catch; a bad level-three entry does the same one level
							// down.
							twoItem.setTwoLevelName(twoArr.getJSONObject(j2).getString("value"));
							try {
								if (twoArr.getJSONObject(j2).getJSONArray("child") !=null) {
									List<ZzjgThreeLevel> threeItemList = new ArrayList<ZzjgThreeLevel>();//三级List
									JSONArray threeArr = twoArr.getJSONObject(j2).getJSONArray("child");
									for (int j3 = 0; j3 < threeArr.length(); j3++) {
										ZzjgThreeLevel threeItem = new ZzjgThreeLevel();
										try {
											threeItem.setId(threeArr.getJSONObject(j3).getString("id"));
										} catch (Exception e) {
											threeItem.setId("");
										}
										threeItem.setThreeLevelName(threeArr.getJSONObject(j3).getString("value"));
										threeItemList.add(threeItem);
									}
									twoItem.setThreeLevelLists(threeItemList); //遍历二级中添加三级
								}
							} catch (Exception e) {//如果没有子组织机构，则创建一个本级
								Log.i("error---three", e.getMessage());
								List<ZzjgThreeLevel> threeItemList = new ArrayList<ZzjgThreeLevel>();
								ZzjgThreeLevel threeItem = new ZzjgThreeLevel();
								threeItem.setId("");
								threeItem.setThreeLevelName("本级");
								threeItemList.add(threeItem);
								twoItem.setThreeLevelLists(threeItemList);
							}
							twoItemList.add(twoItem);
						}
						oneInfo.setZzjgTwoLevelList(twoItemList);//遍历一级中添加二级
					}
				} catch (Exception e) {//如果没有子组织机构，则创建一个本级
					Log.i("error---two", e.getMessage());
					List<ZzjgTwoLevel> twoItemList = new ArrayList<ZzjgTwoLevel>();
					ZzjgTwoLevel twoItem = new ZzjgTwoLevel();

					List<ZzjgThreeLevel> threeItemList = new ArrayList<ZzjgThreeLevel>();
					ZzjgThreeLevel threeItem = new ZzjgThreeLevel();
					threeItem.setId("");
					threeItem.setThreeLevelName("本级");
					threeItemList.add(threeItem);

					twoItem.setId("");
					twoItem.setTwoLevelName("本级");
					twoItem.setThreeLevelLists(threeItemList);
					twoItemList.add(twoItem);

					oneInfo.setZzjgTwoLevelList(twoItemList);
				}
				groupList.add(oneInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			e.getStackTrace();
			Log.i("error---", e.getMessage());
		}
		return groupList;
	}

	
	/**
	 * Parses the response with Gson into ZzjgBean and turns its two member groups, u1 then u2,
	 * into at most two ZzjgInfo entries; a group with an empty name is skipped. Each member
	 * becomes a FriendProfile_custorm whose identify, name and remark all hold the username, with
	 * the friend flag looked up in FriendshipInfo's shared instance. A null, empty or unparsable
	 * response ends in the catch and yields an empty list.
	 */
	public List<ZzjgInfo> getZzjgInfos(String result) {
		List<ZzjgInfo> groupList = new ArrayList<ZzjgInfo>();
		
        try {
			ZzjgBean zzjgBean = new Gson().fromJson(result, ZzjgBean.class);
			if (!TextUtils.isEmpty(zzjgBean.u1_name)) {
				ZzjgInfo zzjg1Info = new ZzjgInfo();
				zzjg1Info.setZzjgName(zzjgBean.u1_name);
				List<ProfileSummary> objects1 = new ArrayList<ProfileSummary>();
				if (null!=zzjgBean.u1 && zzjgBean.u1.size()>0) {
					// The size is set only for a non-empty user list; an empty or missing list
					// leaves setZzjgSize uncalled and the object list empty.
					zzjg1Info.setZzjgSize(zzjgBean.u1.size());
					List<ZzjgBean.U1Bean> userListU1 = zzjgBean.u1;
					for (int i = 0; i < userListU1.size(); i++) {
						FriendProfile_custorm item1 = new FriendProfile_custorm();
						item1.setGroupName(zzjgBean.u1_name);
						item1.setFriends(FriendshipInfo.getInstance().isFriend(userListU1.get(i).username));
						item1.setIdentify(userListU1.get(i).username);
						item1.setDescription("添加好友");
						item1.setName(userListU1.get(i).username);
						item1.setRemark(userListU1.get(i).username);
						item1.setRealName(userListU1.get(i).realname);
						item1.setAvatarUrl(userListU1.get(i).photo);
						objects1.add(item1);
					}
				}

				zzjg1Info.setObjects(objects1);
				groupList.add(zzjg1Info);
			}

			if (!TextUtils.isEmpty(zzjgBean.u2_name)) {
				List<ProfileSummary> objects2 = new ArrayList<ProfileSummary>();
				ZzjgInfo zzjg2Info = new ZzjgInfo();
				zzjg2Info.setZzjgName(zzjgBean.u2_name);
				if (null!=zzjgBean.u2 && zzjgBean.u2.size()>0) {
					zzjg2Info.setZzjgSize(zzjgBean.u2.size());
					List<ZzjgBean.U2Bean> userListU2 = zzjgBean.u2;
					for (int j = 0;j < userListU2.size(); j++) {
						FriendProfile_custorm item2 = new FriendProfile_custorm();
						item2.setFriends(FriendshipInfo.getInstance().isFriend(userListU2.get(j).username));
						item2.setGroupName(zzjgBean.u2_name);
						item2.setIdentify(userListU2.get(j).username);
						item2.setDescription("添加好友");
						item2.setName(userListU2.get(j).username);
						item2.setRemark(userListU2.get(j).username);
						item2.setRealName(userListU2.get(j).realname);
						item2.setAvatarUrl(userListU2.get(j).photo);
						objects2.add(item2);
					}
				}
				zzjg2Info.setObjects(objects2);
				groupList.add(zzjg2Info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		 		
		return groupList;
	}
	
	
	/**
	 * Maps each array element to a MeetInfo by reading string keys. Any missing key throws, which
	 * stops the loop and returns the meetings parsed before that element.
	 */
	public List<MeetInfo> getMeetings (String resultJson) {
		List<MeetInfo> list = new ArrayList<MeetInfo>();
		try {
			JSONArray jsonArray =new JSONArray(resultJson);
			for (int i=0;i<jsonArray.length();i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				MeetInfo meetInfo = new MeetInfo();
				meetInfo.setGroupid(jsonObject.getString("groupid"));
				meetInfo.setTitle(jsonObject.getString("title"));
				meetInfo.setSummary(jsonObject.getString("summary"));
				meetInfo.setStarttime(jsonObject.getString("starttime"));
				meetInfo.setEndtime(jsonObject.getString("endtime"));
				Log.i("meeting", jsonObject.getString("starttime") + ";" + jsonObject.getString("endtime"));
				meetInfo.setStatus(jsonObject.getString("status"));
				meetInfo.setId(jsonObject.getString("id"));
				meetInfo.setUid(jsonObject.getString("uid"));
				meetInfo.setEmail(jsonObject.getString("email"));
				Log.i("isHaveStart", jsonObject.getString("summary") +"");
				list.add(meetInfo);
			}
		} catch (Exception e) {
  	  	  	e.printStackTrace();
  	    }
		  
		return list;
	}
	
	
	/**
	 * 获取json对象 eg: ZzjgBean homeBean = parseJson(json,ZzjgBean.class)
	 * @param jsonString
	 * @param classOfT
	 * @return
	 */
	public static <T> T parseJson(String jsonString,Class<T> classOfT) 
	{
		// A null or empty string yields null rather than an object; malformed JSON throws Gson's
		// own exception to the caller.
		return new Gson().fromJson(jsonString, classOfT);
	}

	/**
	 * 解析json数组
	 * @param jsonString
	 * @param classOfT
	 * @return
	 */
	public static <T> List<T> parseJsonArray(String jsonString,Class<T> classOfT)
	{
		Gson gson = new Gson();
		// The parameterised List type makes Gson build elements of classOfT; a raw List type would
		// give generic maps instead.
		List<T> list = gson.fromJson(jsonString, TypeToken.getParameterized(List.class, classOfT).getType());

		return list;
	}



	/**
	 * Converts each element by turning it back into a string and passing it to Gson. An element
	 * that is not a JSON object is logged and skipped, so the result can be shorter than the
	 * array.
	 */
	public static <T> List<T> readJsonArray(JSONArray array, Class<T> cls) {
		Gson gson = new Gson();
		List<T> mList = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			try {
				T t = gson.fromJson(array.getJSONObject(i).toString(), cls);
				mList.add(t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mList;
	}
	
	/**
	 * 解析json 数组 ， 方法 同 Json Array 方式
	 * @param strJson
	 * @param cls
	 * @return
	 * @throws JSONException
	 */
	public static <T> List<T> readJsonArray(String strJson,Class<T> cls) throws JSONException{
		Gson gson = new Gson();
		// Unlike the JSONArray overload, an unparsable input string throws JSONException to the
		// caller instead of producing a list.
		JSONArray array = new JSONArray(strJson);
		List<T> mReturn = new ArrayList<T>();
		for(int i = 0; i < array.length();i++){
			try {
				T t = gson.fromJson(array.getJSONObject(i).toString(), cls);
				mReturn.add(t);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return mReturn;
	}
	
	
	/**
	 * Reads each sign-in record and puts people with a non-empty dateline before those without
	 * one, keeping input order within each group; input [A without dateline, B signed, C signed]
	 * gives [B, C, A].
	 */
	public static  List<MeetSignInfo> getMeetSignList (String json) {
		List<MeetSignInfo> mResult = new ArrayList<MeetSignInfo>();
		List<MeetSignInfo> mResult2 = new ArrayList<MeetSignInfo>();
		try {
			JSONArray array = new JSONArray(json);
			for(int i = 0;i < array.length() ; i++){
				JSONObject object = array.getJSONObject(i);
				MeetSignInfo sign = new MeetSignInfo();
				sign.setRealName(object.getString("realname"));
				sign.setDateLine(object.getString("dateline"));
				sign.setMobile(object.getString("mobile"));
				sign.setFaceUrl(object.getString("photo"));
				sign.setState(object.getInt("status"));
				sign.setUsername(object.getString("username"));

				// 已签到的排在前面，未签到的追加在后
				if(sign.getDateLine() !=null && !sign.getDateLine().equals("")){
					mResult.add(sign);
				}else{
					mResult2.add(sign);
				}

			}
			// Runs only if every element parsed; after a failure the method returns just the
			// signed-in records read so far, without the unsigned ones.
			mResult.addAll(mResult2);
		} catch (Exception e) {

		}
		return mResult;
	}
}
