// Stand-in for Cloud Firestore's DocumentReference: get() fetches the document's fields from the
// local stub server on a background thread; the Task's listeners run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final String url;

    DocumentReference(String url) {
        this.url = url;
    }

    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    source.setResult(new DocumentSnapshot(null));
                } else if (code != HttpURLConnection.HTTP_OK) {
                    source.setException(new FirebaseFirestoreException("HTTP " + code));
                } else {
                    source.setResult(new DocumentSnapshot(toMap(new JSONObject(read(connection.getInputStream())))));
                }
                connection.disconnect();
            } catch (Exception e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** Firestore hands maps as HashMap, whole numbers as Long. */
    private static HashMap<String, Object> toMap(JSONObject json) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, toValue(json.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws Exception {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value == JSONObject.NULL) return null;
        return value;
    }
}
