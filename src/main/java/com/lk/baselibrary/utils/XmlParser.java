/*
 * Turns an XML string into nested HashMaps by walking pull-parser tokens, and can log such a tree.
 * xmlToMap keeps a stack of open element names. On each start tag, getNode follows that stack from
 * the root map to the container of the parent's entry, so the new element is stored beside its
 * siblings, and text events write into curMap, the map last chosen for an element. Attributes
 * become a map keyed by "-" plus the attribute name, with any text under "#text", and a repeated
 * child name turns the parent's value into a list of maps. test runs xmlToMap on the sample xml
 * and passes the result to print.
 */
package com.lk.baselibrary.utils;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @className XmlParser
 */
@SuppressWarnings("unchecked")
public class XmlParser {
    public static final String TAG = "XmlParser";

    public static void test() {
        Map<String, Object> map = XmlParser.xmlToMap(xml);
        XmlParser.print(map);
    }

    /**
     * 测试方法 打印MAP中的数据
     */
    public static void print(Map<String, Object> map) {
        // Only Map values are walked recursively, between begin and end marker lines. Lists and
        // strings are logged through their toString, so list elements are not expanded one by one.
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value instanceof Map) {
                LogUtil.e("key=" + key + "============map begin=============");
                print((Map<String, Object>) value);
                LogUtil.e("key=" + key + "============map end=============");
            } else {
                LogUtil.e("key=" + key + ",value=" + value);
            }
        }
    }

    /**
     * xml 转化为 map
     *
     * @param xmldata xml数据
     * @return map
     */
    public static Map<String, Object> xmlToMap(String xmldata) {
        // Stays null when xmldata is null. Otherwise it is created on START_DOCUMENT, and if
        // anything throws, the method returns whatever was built so far, which is null if the
        // failure comes before START_DOCUMENT.
        Map<String, Object> map = null;
        if (xmldata != null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = factory.newPullParser();
                xmlPullParser.setInput(new StringReader(xmldata));
                int eventType = xmlPullParser.getEventType();
                // Stack of open element names, root first; its size is the current depth.
                List<String> eleNames = null;
                // Name of the element that the next text belongs to. It is set at each start tag
                // and moved back to the enclosing element at each end tag.
                String eleName = null;
                // Attribute count of the last started element, reset to 0 at each end tag. It
                // decides whether text becomes the element's value or its "#text" entry.
                int eleAttNum = 0;
                // Map that holds the current element's entry; the text and whitespace events read
                // and write eleName in it.
                Map<String, Object> curMap = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        // 文档开始事件，可以进行数据初始化处理
                        case XmlPullParser.START_DOCUMENT:
                            map = new HashMap<String, Object>();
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
                                    // With attributes, the element's value is a map from "-" plus
                                    // the attribute name to its value. For example, <a
                                    // id="1">x</a> ends up as {a={-id=1, #text=x}}.
                                    map.put(eleName, new HashMap<String, Object>());
                                    Map<String, Object> attMap = (Map<String, Object>) map.get(eleName);
                                    for (int i = 0; i < eleAttNum; i++) {
                                        attMap.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                    }
                                } else {
                                    // 初始化值为空，因为值可能为下级目录，所以等到text事件进行赋值
                                    map.put(eleName, null);
                                }
                                // Top-level elements live directly in the result map, so their
                                // text is written there.
                                curMap = map;
                            } else {
                                // With open elements [a, b], where b is the parent, getNode
                                // returns map.get("a"), the object in which key b lives. For a
                                // child of the top-level element it returns map itself.
                                Object tempChild = getNode(map, eleNames, -1);
                                // 取父类名次
                                String parentName = eleNames.get(eleNames.size() - 1);
                                // 父节点或兄弟节点未有值，添加hashmap值
                                if (tempChild instanceof HashMap || tempChild instanceof Map) {
                                    curMap = (Map<String, Object>) tempChild;
                                    // A parent that still holds null, because it has no text or
                                    // child yet, gets an empty map to hold its children.
                                    if (curMap.get(parentName) == null) {
                                        curMap.put(parentName, new HashMap<String, Object>());
                                    }
                                    tempChild = curMap.get(parentName);
                                    if (tempChild instanceof HashMap || tempChild instanceof Map) {
                                        curMap = (Map<String, Object>) tempChild;
                                    } else if (tempChild instanceof List || tempChild instanceof ArrayList) {
                                        ((List<Map<String, Object>>) tempChild).add(new HashMap<String, Object>());
                                        // Once the parent's value has become a list, each new
                                        // child start appends a fresh map, and the child is stored
                                        // in it.
                                        curMap = ((List<Map<String, Object>>) tempChild).get(((List<Map<String, Object>>) tempChild).size() - 1);
                                    }
                                } else if (tempChild instanceof List || tempChild instanceof ArrayList) {
                                    // The parent's level is itself a list of sibling maps, and its
                                    // newest map belongs to the element that is open now.
                                    List<Map<String, Object>> tempList = (List<Map<String, Object>>) tempChild;
                                    curMap = tempList.get(tempList.size() - 1);
                                    if (!curMap.containsKey(parentName) || curMap.get(parentName) == null) {
                                        curMap.put(parentName, new HashMap<String, Object>());
                                    }
                                    tempChild = curMap.get(parentName);
                                    // If the parent inside that newest map is already a list, the
                                    // child gets a new map in it as above; otherwise the parent's
                                    // map is used directly.
                                    if (tempChild instanceof List || tempChild instanceof ArrayList) {
                                        ((List<Map<String, Object>>) tempChild).add(new HashMap<String, Object>());
                                        curMap = ((List<Map<String, Object>>) tempChild).get(((List<Map<String, Object>>) tempChild).size() - 1);
                                    } else {
                                        curMap = (Map<String, Object>) tempChild;
                                    }
                                }
                                // 当前节点不存在，直接赋值，存在则用List封装
                                if (!curMap.containsKey(eleName)) {
                                    if (eleAttNum > 0) {
                                        curMap.put(eleName, new HashMap<String, Object>());
                                        Map<String, Object> attMap = (Map<String, Object>) curMap.get(eleName);
                                        for (int i = 0; i < eleAttNum; i++) {
                                            attMap.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                        }
                                    } else {
                                        // Null marks an element with no value yet. A text event
                                        // fills it in, or a later child start replaces it with a
                                        // map.
                                        curMap.put(eleName, null);
                                    }
                                    Log.e(TAG, "元素值为空");
                                } else {
                                    // Example: after <r><b>1</b>, a second <b> finds b already in
                                    // r's map. r's value becomes [{b=1}, {b=null}], and curMap is
                                    // the second map, so <r><b>1</b><b>2</b></r> yields {r=[{b=1},
                                    // {b=2}]}.
                                    Log.e(TAG, "元素已经存在,将父节点的值转为列表");
                                    // The lookup is repeated because tempChild was reassigned
                                    // above.
                                    tempChild = getNode(map, eleNames, -1);
                                    if (tempChild instanceof List || tempChild instanceof ArrayList) {
                                        List<Object> grandList = (List<Object>) tempChild;
                                        tempChild = grandList.get(grandList.size() - 1);
                                    }
                                    if (tempChild instanceof Map || tempChild instanceof HashMap) {
                                        Map<String, Object> parentMap = (Map<String, Object>) tempChild;
                                        // 父节点赋值设为列表，
                                        parentMap.put(parentName, new ArrayList<Object>());
                                        List<Object> parentList = (List<Object>) parentMap.get(parentName);
                                        // 父节点下的第一个子节点
                                        parentList.add(curMap);
                                        // The new sibling gets its own map, which becomes curMap;
                                        // later children of this parent go through the list
                                        // branches above.
                                        parentList.add(new HashMap<String, Object>());
                                        curMap = (Map<String, Object>) parentList.get(parentList.size() - 1);
                                        if (eleAttNum > 0) {
                                            curMap.put(eleName, new HashMap<String, Object>());
                                            Map<String, Object> attMap = (Map<String, Object>) curMap.get(eleName);
                                            for (int i = 0; i < eleAttNum; i++) {
                                                attMap.put("-" + xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                                            }
                                        } else {
                                            curMap.put(eleName, null);
                                        }
                                    }
                                }
                            }
                            // 以下为Map 数组公用
                            eleNames.add(eleName);
                            // From here on the element is the top of the stack, so its children
                            // treat it as their parent.
                            Log.e(TAG, eleName + "元素或节点开始");
                            break;
                        // 结束元素或节点事件，当前节点名回退为父节点名
                        case XmlPullParser.END_TAG:
                            Log.e(TAG, "元素或节点结束");
                            // Popping points eleName back at the enclosing element, while curMap
                            // is left as it was.
                            if (eleNames.size() > 0) {
                                int index = eleNames.size() - 1;
                                eleNames.remove(index);
                                if (index > 0) {
                                    eleName = eleNames.get(index - 1);
                                }
                            }
                            // With the count at 0, text that follows a closing tag is stored as a
                            // plain value and not under "#text".
                            eleAttNum = 0;
                            break;
                        // 文本、CDATA标记或实体引用开始事件
                        case XmlPullParser.TEXT:
                        case XmlPullParser.CDSECT:
                        case XmlPullParser.ENTITY_REF:
                            // One text run can arrive in pieces, e.g. "a&amp;b" comes as "a", "&",
                            // "b". Each piece is appended to the value already stored.
                            String v = xmlPullParser.getText();
                            Log.e(TAG, "文本、CDATA标记或实体引用开始:" + v);
                            // Blank runs, such as the indentation between tags, are skipped, so
                            // they never replace or join a value.
                            if (curMap != null && v != null && !isBlank(v)) {
                                // 无节点属性事件，保存节点属性及节点值及节点值
                                if (eleAttNum == 0) {
                                    if (curMap.get(eleName) != null) {
                                        v = curMap.get(eleName) + v;
                                    }
                                    curMap.put(eleName, v);
                                } else {
                                    Log.e(TAG, "带属性的节点。值:" + v);
                                    // For an element with attributes, the text goes into its
                                    // attribute map under "#text", next to the "-" keys.
                                    Map<String, Object> attmap = (Map<String, Object>) curMap.get(eleName);
                                    if (attmap != null && attmap.get("#text") != null) {
                                        v = attmap.get("#text") + v;
                                    }
                                    attmap.put("#text", v);
                                }
                            }
                            break;
                        // 可忽略空白及处理指令事件
                        case XmlPullParser.IGNORABLE_WHITESPACE:
                        case XmlPullParser.PROCESSING_INSTRUCTION:
                            Log.e(TAG, "处理指令:" + xmlPullParser.getText());
                            // Drops the current element's entry from curMap while it holds no
                            // value yet.
                            if (curMap != null && curMap.containsKey(eleName) && curMap.get(eleName) == null) {
                                curMap.remove(eleName);
                            }
                            break;
                        default:
                            break;
                    }
                    // nextToken is used rather than next, so CDATA sections, entity references,
                    // whitespace and processing instructions arrive as their own events instead of
                    // being merged into TEXT.
                    eventType = xmlPullParser.nextToken();
                }
                Log.e(TAG, "解析完成。");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return map;
    }

    /***
     * 根据路径，获取map中的 节点
     *
     * @param map          根节点
     * @param eleNames     路径名称
     * @param eleCurentNum 路径节点数
     * @return 节点数据
     */
    private static Object getNode(Map<String, Object> map, List<String> eleNames, int eleCurentNum) {
        // Walks from the root map along the first eleCurentNum-1 names of the path, so it stops at
        // the container of the last name rather than at that name's value.
        Object tempChild = map;
        // A negative count, which is what every caller passes, or one past the end means the whole
        // path.
        if (eleCurentNum > eleNames.size() || eleCurentNum < 0) {
            eleCurentNum = eleNames.size();
        }
        for (int i = 0; i < eleCurentNum - 1; i++) {
            String name = eleNames.get(i);
            // Once a step lands on a null value, the rest of the walk is skipped and null is
            // returned.
            if (tempChild == null) {
                continue;
            } else if (tempChild instanceof List || tempChild instanceof ArrayList) {
                List<Object> tempChildList = (List<Object>) tempChild;
                // A list stands for repeated elements, and only its newest (last) entry is
                // followed.
                tempChild = tempChildList.get(tempChildList.size() - 1);
            }
            if (tempChild instanceof Map || tempChild instanceof HashMap) {
                Map<String, Object> tempmap = (Map<String, Object>) tempChild;
                //不为空返回节点数据，如果为空则表示节点名称一样的节点，则为最后一个节点
                if (tempmap != null && tempmap.size() > 0) {
                    // The keys are scanned one by one. If name is missing, tempChild stays on the
                    // current map and the next step continues from there.
                    for (String key : tempmap.keySet()) {
                        if (name.equals(key)) {
                            tempChild = tempmap.get(key);
                            break;
                        }
                    }
                }
            }
        }
        return tempChild;
    }


    /**
     * 判断一个字符串是否为空字符 包括   空格   制表符  回车
     *
     * @param s 字符
     */
    private static boolean isBlank(String s) {
        // The empty string counts as blank because the loop never runs. Otherwise the result is
        // true only if every char is whitespace, a Unicode space character or one of the two
        // listed format characters.
        int l = s.length();
        for (int i = 0; i < l; i++) {
            char c = s.charAt(i);
            if (!(Character.isWhitespace(c) || Character.isSpaceChar(c) || c == '\uFEFF' || c == '\u202a')) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sample request document that test() parses. It has nested elements, attributes and an
     * element with only whitespace inside.
     */
    public static final String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
            + "<pcUploadFileRequest>\n" + "  <totalSize>1</totalSize>\n"
            + "  <uploadContentList length=\"1\">\n"
            + "    <uploadContentInfo>\n"
            + "      <contentName>1.txt</contentName>\n"
            + "      <contentSize>1</contentSize>\n"
            + "      <contentDesc>123</contentDesc>\n"
            + "      <contentTAGList> 11,22,33</contentTAGList>\n"
            + "      <comlexFlag>0</comlexFlag>\n"
            + "      <comlexCID>var_null</comlexCID>\n"
            + "      <resCID length=\"0\">\n" + "      </resCID>\n"
            + "      <digest>1345</digest>\n" + "    </uploadContentInfo>\n"
            + "  </uploadContentList>\n" + "</pcUploadFileRequest>";
}
