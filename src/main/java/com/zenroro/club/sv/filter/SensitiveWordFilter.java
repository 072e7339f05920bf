package com.zenroro.club.sv.filter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SensitiveWordFilter {

	public static int MATCH_TYPE_MIN = 1;
	public static int MATCH_TYPE_MAX = 2;

	private static SensitiveWordFilter sf = null;
	private Map wordTree = null;

	private SensitiveWordFilter() {

	}

	public static SensitiveWordFilter getInstance() {
		if (null == sf) {
			synchronized (SensitiveWordFilter.class) {
				if (null == sf) {
					sf = new SensitiveWordFilter();
				}
			}
		}
		return sf;
	}

	/**
	 * 重复字符串
	 *
	 * @param str
	 *            待重复内容
	 * @param times
	 *            重复次数
	 * @return String 新的字符串
	 */
	private String repeatString(String text, int times) {
		String retStr = text;
		for (int i = 1; i < times; i++) {
			retStr = retStr + text;
		}
		return retStr;
	}

	/**
	 * 是否包含敏感词
	 *
	 * @param txt
	 *            文章
	 * @param matchType
	 *            匹配类型
	 * @return boolean;
	 */
	public boolean containsSensitive(String txt, int matchType) {
		boolean flag = false;
		for (int i = 0; i < txt.length(); i++) {
			int matchFlag = matchLength(txt, i, matchType);
			if (matchFlag > 0) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 初始化敏感词库
	 *
	 * @param words
	 *            敏感词库；
	 */

	@SuppressWarnings("rawtypes")
	public void init(String[] words) {
		WordTreeBuilder wtb = new WordTreeBuilder();
		wordTree = wtb.buildTree(words);
	}

	/**
	 * 查找出所有敏感词
	 *
	 * @param txt
	 *            待检测文本；
	 * @param matchType
	 *            匹配规则
	 * @return Set<String> 结果
	 */
	public Set<String> findSensitiveWords(String txt, int matchType) {
		Set<String> wordList = new HashSet<>();
		for (int i = 0; i < txt.length(); i++) {
			int length = matchLength(txt, i, matchType);
			if (length > 0) {
				String word = txt.substring(i, i + length);
				wordList.add(word);
				i = i + length - 1; // 减1的原因，是因为for会自增
			}
		}
		return wordList;
	}

	/**
	 * 替换出所有敏感词
	 *
	 * @param txt
	 *            待检测文本；
	 * @param matchType
	 *            匹配规则
	 * @param replace
	 *            替代字串
	 * @return String
	 */
	public String replaceSensitive(String txt, int matchType, String replace) {
		Set<String> sensitiveWords = findSensitiveWords(txt, matchType);
		for (String temp : sensitiveWords) {
			txt = txt.replace(temp, repeatString(replace, temp.length()));
		}
		return txt;
	}

	/**
	 * 到词库中匹配关键字；
	 *
	 * @param txt
	 *            待检测文本；
	 * @param beginIndex
	 *            匹配开始的下标
	 * @param matchType
	 *            匹配规则
	 * @return 匹配到的长度，未匹配返回0
	 */
	public int matchLength(String txt, int beginIndex, int matchType) {
		boolean flag = false;
		int matchLength = 0; // 匹配标识数默认为0
		int endLength = 0;
		char word;
		Map nowMap = wordTree;
		for (int i = beginIndex; i < txt.length(); i++) {
			word = txt.charAt(i); // 获取指定key
			if (null != nowMap) { // 如果不为空的话
				nowMap = (Map) nowMap.get(word);
				if (nowMap != null) {
					matchLength++; // 找到相应key，matchLength+1
					// 查看当前的Map是否存在end的key，如存在者判断是否最小匹配规则
					if ("1".equals(nowMap.get("isEnd"))) {
						flag = true;
						endLength = matchLength;
						if (SensitiveWordFilter.MATCH_TYPE_MIN == matchType) {
							break;
						}

					}
				} else {
					break;
				}
			} else {
				break;
			}

		}
		if (matchLength < 1 || !flag) {
			matchLength = 0;
		}

		return endLength;
	}

}
