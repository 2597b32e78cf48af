package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Replacement for the JChineseConvertor library, which no registry here serves: s2t hands the
 * simplified-to-traditional conversion on to opencc4j.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    public String s2t(String s) {
        return ZhConverterUtil.toTraditional(s);
    }
}
