/*
 * Talks to a remote service over HTTP POST. Each call Base64-encodes a JSON parameter, wraps it
 * with SoapObject together with a message code, a sequence number and a key, then posts it to
 * /ServicePort. The reply goes back through getReturn, a Base64 decode and a gunzip before it is
 * parsed. LoginServer must succeed first, because it stores loginIP and RegKey, which the
 * no-argument overloads reuse. Failures end as a status code or null, and exceptions never reach
 * the caller.
 */
package com.welvorix.webservice;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class HttpServer {
	private static final String TAG = "HttpServer";
	/**
	 * Empty until a login succeeds; the overloads without arguments pass it as the key.
	 */
	private String RegKey = "";
	private String Uaplist = "";
	private String ip = "";
	/**
	 * Replaced by the PORT of the first UAPLIST entry after a successful login.
	 */
	private int port = 6002;
	/**
	 * Every request overwrites this, so getUrl returns the last target used.
	 */
	private String url = "";
	private String loginIP = "";
	private JSONObject uaplist;
	private JSONObject json;
	private Cargroupbean cargroupbean;
	private Carlistbean carlistbean;
	private Routbean routbean;

	/**
	 * Returns 0 on success and 1 when the server's ERRORCODE is nonzero. Returns -2 when UAPLIST
	 * is null. Returns -1 on a non-200 status or any exception, including JSONException from a
	 * missing key.
	 */
	public int LoginServer(int FORCELOGIN, String USERNAME, String PASSWORD, int CLIENTTYPE, String loginIP) {

		url = "http://" + loginIP + "/ServicePort";// 登陆服务器ip和端口
		Log.e("LoginServer:url", url);
		this.loginIP = loginIP;
		try {
			JSONObject param = new JSONObject();
			param.put("FORCELOGIN", FORCELOGIN);
			param.put("USERNAME", USERNAME);
			param.put("PASSWORD", PASSWORD);
			param.put("CLIENTTYPE", CLIENTTYPE);
			// NO_WRAP keeps the Base64 text on one line inside the request body.
			String p = new String(Base64.encode(param.toString().getBytes(), Base64.NO_WRAP));
			SoapObject request = new SoapObject();
			// No key exists before login, so the key argument is empty.
			String mess = request.SoapObject(0xB001, 1, "", p);
			// 得到请求实体
			byte[] data = mess.getBytes();
			// 创建URL
			URL media_url = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) media_url.openConnection();
			// 设置连接超时为6秒
			conn.setConnectTimeout(6 * 1000);
			// 设置请求类型为POST类型
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.flush();
			// The body is complete once the stream closes; getResponseCode then sends the request
			// and waits for the status line.
			os.close();
			// 判断请求Url是否成功
			if (conn.getResponseCode() == 200) {
				Log.v("LoginServer", "network OK!");
				// 获得返回的输入流
				InputStream inputStream = conn.getInputStream();
				// 获取字节数组
				byte[] entityString = readInputStream(inputStream);
				String str = new String(entityString);
				Log.v("entityString", str);
				conn.disconnect();
				// After getReturn, the text is Base64 that wraps gzip data holding the JSON reply.
				String res = request.getReturn(str);
				Log.v("LoginServer: ", res);
				byte[] b1 = Base64.decode(res, Base64.NO_WRAP);
				String strG = UnGzip(b1);
				Log.v("LoginServer: ", strG);
				json = new JSONObject(strG);
				Log.v("LoginServer:json", json.toString());
			} else {
				Log.v("LoginServer", "network error!");
				return -1;
			}
			// json is set on this path only, since the non-200 branch has already returned.
			int ERRORCODE = json.getJSONObject("PARAM").getInt("ERRORCODE");
			if (ERRORCODE == 0) {
				Log.v("LoginServer: ", "login is ok");
				RegKey = json.getJSONObject("PARAM").getString("REGKEY");
				Log.v("RegKey", RegKey);
				if (json.getJSONObject("PARAM").getJSONArray("UAPLIST") != null) {
					// Only the first UAPLIST entry is used; an empty array makes get(0) throw,
					// which ends in -1.
					Uaplist = json.getJSONObject("PARAM").getJSONArray("UAPLIST").get(0).toString();
					uaplist = new JSONObject(Uaplist);
					ip = uaplist.getString("IP");
					port = uaplist.getInt("PORT");
					Log.v("Uaplist", Uaplist);
					Log.v("ip", ip);
					Log.v("port", String.valueOf(port));
				} else {
					return -2;
				}
				return 0;
			} else {

				Log.e("LoginServer: ", "login is failed");
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;

	}

	public String getRegKey() {
		return RegKey;
	}

	public String getIP() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getUrl() {
		return url;
	}

	public Cargroupbean GetCarGroups() {
		return GetCarGroups(loginIP, RegKey);
	}

	public Cargroupbean GetCarGroups(String SERVICEIP, String REGKEY) {
		url = "http://" + SERVICEIP + "/ServicePort";// 服务器ip和端口
		Log.v(TAG, "GetCarGroups: " + url);
		SoapObject request = new SoapObject();
		// This request sends no parameter payload.
		String mess = request.SoapObject(0xB002, 2, REGKEY, "");
		try {
			Log.v(TAG, "GetCarGroups: " + mess);
			// 得到请求实体
			byte[] data = mess.getBytes();
			// 创建URL
			URL media_url = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) media_url.openConnection();
			// 设置连接超时为6秒
			conn.setConnectTimeout(6 * 1000);
			// 设置请求类型为POST类型
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.flush();
			os.close();
			// 判断请求Url是否成功
			if (conn.getResponseCode() == 200) {
				Log.v("GetCarGroups", "network OK!");
				// 获得返回的输入流
				InputStream inputStream = conn.getInputStream();
				// 获取字节数组
				byte[] entityString = readInputStream(inputStream);
				String str = new String(entityString);
				Log.v("getcarentityString", str);
				conn.disconnect();
				String res = request.getReturn(str);
				Log.v("GetCarGroups: ", res);
				byte[] b1 = Base64.decode(res, Base64.NO_WRAP);
				String strG = UnGzip(b1);
				// Gson matches JSON keys to Cargroupbean fields by name; keys with no matching
				// field are ignored.
				cargroupbean = new Gson().fromJson(strG, Cargroupbean.class);
				for (int i = 0; i < cargroupbean.getPARAM().getGROUPLIST().size(); i++) {
					Log.v("name", cargroupbean.getPARAM().getGROUPLIST().get(i).getGROUPNAME());
				}
				Log.v("LoginServer: ", cargroupbean.toString());
				Log.v("GetCarGroups:json", strG);
			} else {
				Log.e("GetCarGroups", "GetCarGroups error!");
				return null;
			}
			// A server-side error code turns an HTTP 200 reply into null.
			int ERRORCODE = cargroupbean.getPARAM().getERRORCODE();
			if (ERRORCODE == 0) {
				Log.v("GetCarGroups: ", "GetCarGroups is ok");
			} else {
				Log.e("GetCarGroups: ", "login is failed");
				return null;
			}
			return cargroupbean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public Carlistbean GetCarlistbean(int START, int PAGESIZE) {
		return GetCarlistbean(loginIP, RegKey, START, PAGESIZE);
	}

	/**
	 * The URL is rebuilt from SERVICEIP on each call, and the port must be part of SERVICEIP.
	 */
	public Carlistbean GetCarlistbean(String SERVICEIP, String REGKEY, int START, int PAGESIZE) {
		url = "http://" + SERVICEIP + "/ServicePort";// 服务器ip和端口
		Log.v(TAG, "GetCarlistbean: " + url);
		try {
			JSONObject param = new JSONObject();
			// START goes out as PAGEINDEX; START 0 and PAGESIZE 20 give
			// {"PAGEINDEX":0,"PAGESIZE":20} before Base64.
			param.put("PAGEINDEX", START);
			param.put("PAGESIZE", PAGESIZE);
			String p = new String(Base64.encode(param.toString().getBytes(), Base64.NO_WRAP));
			SoapObject request = new SoapObject();
			String mess = request.SoapObject(0xB003, 3, REGKEY, p);
			Log.v(TAG, "GetCarlistbean: " + mess);
			// 得到请求实体
			byte[] data = mess.getBytes();
			// 创建URL
			URL media_url = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) media_url.openConnection();
			// 设置连接超时为6秒
			conn.setConnectTimeout(6 * 1000);
			// 设置请求类型为POST类型
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.flush();
			os.close();
			// 判断请求Url是否成功
			if (conn.getResponseCode() == 200) {
				Log.v("GetCarlistbean", "network OK!");
				// 获得返回的输入流
				InputStream inputStream = conn.getInputStream();
				// 获取字节数组
				byte[] entityString = readInputStream(inputStream);
				String str = new String(entityString);
				Log.v("GetCarlistbean", str);
				conn.disconnect();
				String res = request.getReturn(str);
				Log.v("GetCarlistbean: ", res);
				byte[] b1 = Base64.decode(res, Base64.NO_WRAP);
				String strG = UnGzip(b1);
				// A malformed payload makes Gson throw; the catch below then returns null.
				carlistbean = new Gson().fromJson(strG, Carlistbean.class);
				for (int i = 0; i < carlistbean.getPARAM().getCARINFOS().size(); i++) {
					Log.v("name", carlistbean.getPARAM().getCARINFOS().get(i).getVEHICLELICENSE());
				}
				Log.v("GetCarlistbean: ", carlistbean.toString());
				Log.v("GetCarlistbean:json", strG);
			} else {
				Log.e("GetCarlistbean", "getcar error!");
				return null;
			}
			int ERRORCODE = carlistbean.getPARAM().getERRORCODE();
			if (ERRORCODE == 0) {
				Log.v("GetCarlistbean: ", "GetCarlistbean is ok");
			} else {
				Log.e("GetCarlistbean: ", "login is failed");
				return null;
			}
			return carlistbean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	public Routbean GetRoutbean() {
		return GetRoutbean(loginIP, RegKey);
	}

	/**
	 * Follows the same request and decode path as GetCarlistbean, with a fixed parameter of TYPE
	 * 1.
	 */
	public Routbean GetRoutbean(String SERVICEIP, String REGKEY) {
		url = "http://" + SERVICEIP + "/ServicePort";// 服务器ip和端口
		Log.v(TAG, "GetRoutbean: " + url);
		try {
			JSONObject param = new JSONObject();
			param.put("TYPE", 1);
			String p = new String(Base64.encode(param.toString().getBytes(), Base64.NO_WRAP));
			SoapObject request = new SoapObject();
			String mess = request.SoapObject(0xB301, 4, REGKEY, p);
			Log.v(TAG, "GetRoutbean: " + mess);
			// 得到请求实体
			byte[] data = mess.getBytes();
			// 创建URL
			URL media_url = new URL(url);

			HttpURLConnection conn = (HttpURLConnection) media_url.openConnection();
			// 设置连接超时为6秒
			conn.setConnectTimeout(6 * 1000);
			// 设置请求类型为POST类型
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.connect();
			OutputStream os = conn.getOutputStream();
			os.write(data);
			os.flush();
			os.close();
			// 判断请求Url是否成功
			if (conn.getResponseCode() == 200) {
				Log.v("GetRoutbean", "network OK!");
				// 获得返回的输入流
				InputStream inputStream = conn.getInputStream();
				// 获取字节数组
				byte[] entityString = readInputStream(inputStream);
				String str = new String(entityString);
				Log.v("GetRoutbean", str);
				conn.disconnect();
				String res = request.getReturn(str);
				Log.v("GetRoutbean: ", res);
				byte[] b1 = Base64.decode(res, Base64.NO_WRAP);
				String strG = UnGzip(b1);
				routbean = new Gson().fromJson(strG, Routbean.class);
				Log.v("GetRoutbean: ", routbean.toString());
				Log.v("GetRoutbean:json", strG);
			} else {
				Log.e("GetRoutbean", "getcar error!");
				return null;
			}
			// The result is kept in the routbean field as well, and each call replaces it.
			int ERRORCODE = routbean.getPARAM().getERRORCODE();
			if (ERRORCODE == 0) {
				Log.v("GetRoutbean: ", "GetRoutbean is ok");
			} else {
				Log.e("GetRoutbean: ", "login is failed");
				return null;
			}
			return routbean;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 从输入流中获取字节数组
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static byte[] readInputStream(InputStream inputStream) throws Exception {
		// Reads 1024-byte chunks until read returns -1, keeping the whole body in memory. An empty
		// stream gives an empty array.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		byte[] data = bos.toByteArray();
		bos.close();
		// The caller's stream is closed here, so it cannot be read again.
		inputStream.close();
		return data;
	}

	/**
	 * The GZIPInputStream constructor throws when the data lacks a gzip header; callers catch this
	 * and return null or -1.
	 */
	public static String UnGzip(byte[] data) throws Exception {
		@SuppressWarnings("resource")
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		// 读取压缩的数据
		ByteArrayInputStream in = new ByteArrayInputStream(data);

		GZIPInputStream gin = new GZIPInputStream(in);

		byte[] buf = new byte[256];
		int num;

		// read may return 0 without ending the stream, so only -1 stops the loop.
		while ((num = gin.read(buf)) >= 0) {

			out.write(buf, 0, num);

		}

		// toString decodes with the platform default charset, and every single quote is then
		// removed, including any inside names in the JSON.
		return out.toString().replace("'", "");
	}
}
