/*
 * Holds a fixed list of stop words plus optional caller-added words and answers whether a given
 * word is one of them. The constructor loads the list into a static table shared by all instances,
 * while custom words are kept per instance in a table created on the first addCustomWords call.
 * Lookups are exact and case-sensitive, which is why both "html" and "HTML" appear.
 */
import java.util.Hashtable;

/**
 * Common English words.
 */
public class CommonWords
{
	public static final String COMMON_WORDS[] =
	{
		"a", "a.m", "a.m.", "about", "after", "ago", "all", "almost", "along", "also",
		"an", "and", "answer", "any", "anybody", "anywhere", "are", "aren't", "around", "as",
		"ask", "asks", "asked", "at", "bad", "be", "been", "before", "being", "best",
		"better", "between", "big", "but", "by", "can", "can't", "come", "could", "couldn't",
		"day", "did", "didn't", "do", "does", "doesn't", "don't", "down", "each", "either",
		"else", "even", "ever", "every", "everybody", "everyone", "far", "for", "found", "from",
		"get", "go", "going", "gone", "good", "got", "had", "has", "have", "haven't",
		"having", "her", "here", "hers", "him", "his", "home", "how", "however", "html",
		"i've", "if", "in", "into", "is", "isn't", "it", "it's", "its", "know",
		"just", "large", "like", "little", "many", "me", "most", "must", "may", "might",
		"my", "more", "near", "never", "new", "next", "news", "no", "none", "not",
		"nothing", "now", "of", "off", "often", "old", "on", "once", "only", "or",
		"other", "our", "ours", "out", "over", "page", "put", "puts", "please", "rather",
		"recent", "say", "says", "said", "she", "should", "small", "so", "some", "something",
		"sometime", "sometimes", "still", "somewhere", "than", "that", "the", "their", "theirs", "them",
		"then", "there", "these", "they", "they're", "they've", "they'll", "they'd", "thing", "things",
		"this", "those", "though", "through", "thus", "time", "times", "to", "too", "under",
		"until", "up", "upon", "use", "users", "version", "very", "via", "was", "wasn't",
		"want", "we", "we've", "web", "we're", "we'd", "we'll", "were", "what", "when",
		"where", "whether", "which", "who", "whom", "whose", "why", "wide", "will", "with",
		"within", "without", "world", "work", "worse", "worst", "would", "wouldn't", "www", "yes",
		"yet", "you", "you'd", "you're", "you've", "your", "yours",
		"HTML", "copy", "quot", "nbsp", "gt", "lt", "amp"
	};

	/**
	 * Each new instance replaces this shared table with a freshly built one holding the same list.
	 */
	static Hashtable commonWords;
	private Hashtable custom;

	public CommonWords()
	{
		commonWords = new Hashtable();

		for (int i = 0; i < COMMON_WORDS.length; i ++)
		{
			// Each word is stored as both key and value, so lookups by key or by value agree.
			commonWords.put(COMMON_WORDS[i], COMMON_WORDS[i]);
		}
	}

	/**
	 * Add custom words.
	 */
	public void addCustomWords(String word)
	{
		if (custom == null)
		{
			custom = new Hashtable();
		}

		// A duplicate word overwrites its own entry; a null word makes Hashtable throw
		// NullPointerException.
		custom.put(word, word);
	}

	/**
	 * Is the word a common word?
	 */
	public boolean isCommonWord(String word)
	{
		// A null word also throws NullPointerException here.
		if (commonWords.containsKey(word))
		{
			return true;
		}

		if (custom != null)
		{
			// This searches values rather than keys, which gives the same answer because each
			// value equals its key, but it walks the whole table.
			if (custom.contains(word))
			{
				return true;
			}
		}

		return false;
	}
}
