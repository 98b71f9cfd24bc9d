/*
 * Builds an org.json JSONObject tree from an XML string by walking pull-parser tokens. A stack of
 * open element names lets getNode find, for each start tag, the object or array that holds the
 * parent's entry, and text is written into curJSONObject, the object last chosen for the current
 * element. Attributes become a nested object with "-"-prefixed keys, plus a "#text" entry for the
 * element's text. A repeated child name turns the parent's value into a JSONArray of objects, one
 * per sibling group. isBlank keeps whitespace-only text out of the result.
 */
package com.lk.baselibrary.utils;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @className XmlParserToJson
 */
@SuppressWarnings("unchecked")
public class XmlParserToJson {
    public static final String TAG = "XmlParserToJson";

    /**
     * xml 转化为 JSONObject
     *
     * @param xmldata xml数据
     * @return JSONObject
     */
    public static JSONObject xmlToJSONObject(String xmldata) {
        // Null for null input. Otherwise it is created on START_DOCUMENT and returned as built so
        // far if anything throws, including a JSONException from put.
        JSONObject jsonObject = null;
        if (xmldata != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                xmlPullParser.setInput(new StringReader(xmldata));
                int eventType = xmlPullParser.getEventType();
                // Names of the open elements, root first.
                List<String> eleNames = null;
                // Element that receives the next text: set at start tags and moved back to the
                // enclosing element at end tags.
                String eleName = null;
                // Attribute count of the last started element; 0 sends text to a plain value, and
                // more than 0 sends it to "#text".
                int eleAttNum = 0;
                // Object holding the current element's key; text and whitespace events work on
                // eleName inside it.
                JSONObject curJSONObject = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        // 文档开始事件，可以进行数据初始化处理
                        case XmlPullParser.START_DOCUMENT:
                            jsonObject = new JSONObject();
                            eleNames = new ArrayList<String>();
                            Log.e(TAG, "文档开始");
                            break;
                        // 开始元素或节点事件
                        case XmlPullParser.START_TAG:
                            eleName = xmlPullParser.getName();
                            eleAttNum = xmlPullParser.getAttributeCount();
                            if (eleNames.size() == 0) {
                                // 第一层节点或者刚从子节点解析出来，添加到根节点
                                if (eleAttNum > 0) {
                                    // Example: <a id="1">x</a> at the top level becomes
                                    // {"a":{"-id":"1","#text":"x"}}.
                                    jsonObject.put(eleName, new JSONObject());
                                    JSONObject attJsonObject = (JSONObject) jsonObject.get(eleName);
                                    for (int i = 0; i < eleAttNum; i++) {
                                        attJsonObject.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                    }
                                } else {
                                    // 初始化值为空，因为值可能为下级目录，所以等到text事件进行赋值
                                    jsonObject.put(eleName, null);
                                }
                                // Here curJSONObject is the root object, so text for a top-level
                                // element is stored on it.
                                curJSONObject = jsonObject;
                            } else {
                                // For open elements [a, b], with b as the parent, getNode returns
                                // the value of a, the object or array holding key b. With only the
                                // parent open, it returns the root.
                                Object tempChild = getNode(jsonObject, eleNames, -1);
                                // 取父类名次
                                String parentName = eleNames.get(eleNames.size() - 1);
                                // 父节点或兄弟节点未有值，添加JSONObject值
                                if (tempChild instanceof JSONObject) {
                                    curJSONObject = (JSONObject) tempChild;
                                    // opt gives null both for a missing key and for an element not
                                    // yet given a value, so the parent then receives an empty
                                    // object for its children.
                                    if (curJSONObject.opt(parentName) == null) {
                                        curJSONObject.put(parentName, new JSONObject());
                                    }
                                    tempChild = curJSONObject.opt(parentName);
                                    if (tempChild instanceof JSONObject) {
                                        curJSONObject = (JSONObject) tempChild;
                                    } else if (tempChild instanceof JSONArray) {
                                        ((JSONArray) tempChild).put(new JSONObject());
                                        // When the parent's value is an array, each child start
                                        // appends a fresh object and uses it.
                                        curJSONObject = ((JSONArray) tempChild).optJSONObject(((JSONArray) tempChild).length() - 1);
                                    }
                                } else if (tempChild instanceof JSONArray) {
                                    // The parent's level is an array of siblings, and its last
                                    // object belongs to the element that is open now.
                                    JSONArray tempList = (JSONArray) tempChild;
                                    JSONObject tempJSONObject = tempList.optJSONObject((tempList.length() - 1));
                                    if (!tempJSONObject.has(parentName) || tempJSONObject.opt(parentName) == null) {
                                        tempJSONObject.put(parentName, new JSONObject());
                                    }
                                    JSONArray parentArray = tempJSONObject.optJSONArray(parentName);
                                    // An array parent gets a new object for each child; otherwise
                                    // the parent's own object is used.
                                    if (parentArray != null) {
                                        parentArray.put(new JSONObject());
                                        curJSONObject = parentArray.optJSONObject(parentArray.length() - 1);
                                    } else {
                                        curJSONObject = tempJSONObject.optJSONObject(parentName);
                                    }
                                }
                                // 当前节点不存在，直接赋值，存在则用JSONArray封装
                                if (!curJSONObject.has(eleName)) {
                                    if (eleAttNum > 0) {
                                        curJSONObject.put(eleName, new JSONObject());
                                        JSONObject attJsonObject = curJSONObject.optJSONObject(eleName);
                                        for (int i = 0; i < eleAttNum; i++) {
                                            attJsonObject.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                        }
                                    } else {
                                        // Under Android's org.json, put with a null value removes
                                        // the key instead of storing it. So has(eleName) stays
                                        // false for this element until text, attributes or a child
                                        // give it a value.
                                        curJSONObject.put(eleName, null);
                                    }
                                    Log.e(TAG, "元素值为空");
                                } else {
                                    // Example: <r><b>1</b><b>2</b></r> becomes
                                    // {"r":[{"b":"1"},{"b":"2"}]}. The second <b> finds b present,
                                    // so r's value is replaced by an array holding the first
                                    // object and a new one.
                                    Log.e(TAG, "元素已经存在,将父节点的值转为列表");
                                    // The lookup is redone because tempChild was reassigned above.
                                    tempChild = getNode(jsonObject, eleNames, -1);
                                    if (tempChild instanceof JSONArray) {
                                        // The grandparent is already a list; the parent is in its newest object.
                                        tempChild = ((JSONArray) tempChild).optJSONObject(((JSONArray) tempChild).length() - 1);
                                    }
                                    if (tempChild instanceof JSONObject) {
                                        JSONObject parentJSONObject = (JSONObject) tempChild;
                                        // 父节点赋值设为列表，
                                        parentJSONObject.put(parentName, new JSONArray());
                                        JSONArray parentList = parentJSONObject.optJSONArray(parentName);
                                        // 父节点下的第一个子节点
                                        parentList.put(curJSONObject);
                                        // The new sibling object becomes curJSONObject, and later
                                        // children of this parent take the array branches above.
                                        parentList.put(new JSONObject());
                                        curJSONObject = parentList.optJSONObject(parentList.length() - 1);
                                        if (eleAttNum > 0) {
                                            curJSONObject.put(eleName, new JSONObject());
                                            JSONObject attJsonObject = curJSONObject.optJSONObject(eleName);
                                            for (int i = 0; i < eleAttNum; i++) {
                                                attJsonObject.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                            }
                                        } else {
                                            curJSONObject.put(eleName, null);
                                        }
                                    }
                                }
                            }
                            // 以下为Map 数组公用
                            eleNames.add(eleName);
                            // After the push, the element counts as the parent for any child start
                            // tag.
                            Log.e(TAG, eleName + "元素或节点开始");
                            break;
                        // 结束元素或节点事件，当前节点名回退为父节点名
                        case XmlPullParser.END_TAG:
                            Log.e(TAG, "元素或节点结束");
                            // Popping moves eleName back to the enclosing element; curJSONObject
                            // is not changed.
                            if (eleNames.size() > 0) {
                                int index = eleNames.size() - 1;
                                eleNames.remove(index);
                                if (index > 0) {
                                    eleName = eleNames.get(index - 1);
                                }
                            }
                            // With the count at 0, text that follows a closing tag is stored as a
                            // plain value.
                            eleAttNum = 0;
                            break;
                        // 文本、CDATA标记或实体引用开始事件
                        case XmlPullParser.TEXT:
                        case XmlPullParser.CDSECT:
                        case XmlPullParser.ENTITY_REF:
                            String v = xmlPullParser.getText();
                            Log.e(TAG, "文本、CDATA标记或实体引用开始:" + v);
                            // Pieces of one text run ("a", "&", "b" for "a&amp;b") are appended to
                            // the stored value. Blank runs are skipped.
                            if (curJSONObject != null && v != null && !isBlank(v)) {
                                // 无节点属性事件，保存节点属性及节点值及节点值
                                if (eleAttNum == 0) {
                                    if (curJSONObject.opt(eleName) != null) {
                                        v = curJSONObject.opt(eleName) + v;
                                    }
                                    curJSONObject.put(eleName, v);
                                } else {
                                    Log.e(TAG, "带属性的节点。值:" + v);
                                    // An element with attributes keeps its text under "#text"
                                    // inside its attribute object.
                                    JSONObject attJsonObject = curJSONObject.optJSONObject(eleName);
                                    if (attJsonObject != null && attJsonObject.opt("#text") != null) {
                                        v = attJsonObject.opt("#text") + v;
                                    }
                                    attJsonObject.put("#text", v);
                                }
                            }
                            break;
                        // 可忽略空白及处理指令事件
                        case XmlPullParser.IGNORABLE_WHITESPACE:
                        case XmlPullParser.PROCESSING_INSTRUCTION:
                            Log.e(TAG, "处理指令:" + xmlPullParser.getText());
                            // Removes the current element's key only when it holds a null value.
                            if (curJSONObject != null && curJSONObject.has(eleName) && curJSONObject.isNull(eleName)) {
                                curJSONObject.remove(eleName);
                            }
                            break;
                        default:
                            break;
                    }
                    // nextToken reports CDATA, entity references, whitespace and processing
                    // instructions as separate events, where next would merge them into TEXT or
                    // skip them.
                    eventType = xmlPullParser.nextToken();
                }
                Log.e(TAG, "解析完成。");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jsonObject;
    }

    /***
     * 根据路径，获取JSONObject中的 节点
     *
     * @param jsonObject   根节点
     * @param eleNames     路径名称
     * @param eleCurentNum 路径节点数
     * @return 节点数据
     */
    private static Object getNode(JSONObject jsonObject, List<String> eleNames, int eleCurentNum) {
        // Follows the first eleCurentNum-1 names from the root and ends at the object or array
        // that holds the last name as a key.
        Object tempChild = jsonObject;
        // An out-of-range count, including the -1 that every caller passes, means the full path.
        if (eleCurentNum > eleNames.size() || eleCurentNum < 0) {
            eleCurentNum = eleNames.size();
        }
        try {
            for (int i = 0; i < eleCurentNum - 1; i++) {
                String name = eleNames.get(i);
                // A null step leaves tempChild null for the rest of the walk.
                if (tempChild == null) {
                    continue;
                } else if (tempChild instanceof JSONArray) {
                    // An array means repeated elements, and only its last entry is followed.
                    JSONArray tempJsonArray = (JSONArray) tempChild;
                    tempChild = tempJsonArray.opt(tempJsonArray.length() - 1);
                }
                if (tempChild instanceof JSONObject) {
                    JSONObject tempJSONObject = (JSONObject) tempChild;
                    //不为空返回节点数据，如果为空则表示节点名称一样的节点，则为最后一个节点
                    if (tempJSONObject != null && tempJSONObject.length() > 0) {
                        // If name is absent, tempChild stays on this object and the walk goes on
                        // from it.
                        Iterator<String> keys = tempJSONObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if (name.equals(key)) {
                                tempChild = tempJSONObject.opt(key);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure ends the walk and returns the node reached so far.
            e.printStackTrace();
        }
        return tempChild;
    }

    /**
     * 判断一个字符串是否为空字符 包括   空格   制表符  回车
     *
     * @param s 字符
     */
    private static boolean isBlank(String s) {
        // The empty string counts as blank. Any character that is not whitespace, a Unicode space
        // or one of the two listed format characters makes the string non-blank.
        int l = s.length();
        for (int i = 0; i < l; i++) {
            char c = s.charAt(i);
            if (!(Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\uFEFF' || c == '\u202a')) {
                return false;
            }
        }
        return true;
    }
}
