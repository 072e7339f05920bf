/*
 * Builds a character tree for sensitive-word matching from a word list. Each node is a HashMap
 * that maps each next Character to its child node and also holds a String key "isEnd" set to "0"
 * or "1". Duplicate words collapse in toSet before insertion. Each buildTree call replaces
 * wordTree with a new tree.
 */
package com.zenroro.club.sv.filter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WordTreeBuilder {

	private String encoding = "GBK";
	public HashMap wordTree;

	private Set<String> toSet(String[] sourceArr) {
		Set<String> words = new HashSet<>();
		words.addAll(Arrays.asList(sourceArr));
		return words;
	}

	/**
	 * Any exception is caught and printed, and whatever wordTree holds is returned: null for a
	 * null array, or a partial tree if a null word is hit mid-way.
	 */
	public Map buildTree(String[] sourceArr) {
		try {
			Set<String> words = toSet(sourceArr);
			insertWords(words);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wordTree;
	}

	/**
	 * 使用HashMap，将敏感词Set放入到HashMap中去，形成一个以第一个字为父，后续字为子的树状结构
	 *
	 * @param words
	 *            敏感词库
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void insertWords(Set<String> words) {
		// 初始化HashMap根节点
		wordTree = new HashMap(words.size());
		Map node;
		char word;
		// Words "ab" and "abc" give root{a:{isEnd:0, b:{isEnd:1, c:{isEnd:1}}}}. An empty word
		// adds nothing.
		for (String key : words) {
			// 初始化子字符集对象
			node = wordTree;
			for (int i = 0; i < key.length(); i++) {
				word = key.charAt(i);
				Object wordMap = node.get(word);
				// 如果存在该key，直接赋值
				if (null != wordMap) {
					// Shared prefixes reuse the existing node, so "ab" and "ac" share the node for
					// "a".
					node = (Map) wordMap;
				} else { // 不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
					Map<String, String> newWordMap = new HashMap<>();
					newWordMap.put("isEnd", "0");
					node.put(word, newWordMap);
					node = newWordMap;
				}

				// Only new nodes get "0", so a prefix inserted after a longer word turns the
				// shared node to "1", and a later longer word never clears that.
				if (i == key.length() - 1) {
					// 最后一个
					node.put("isEnd", "1");
				}
			}
		}
	}

}
