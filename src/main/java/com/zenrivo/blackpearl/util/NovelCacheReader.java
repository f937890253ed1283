/*
 * Reads a novel's cached data back from plain files in a per-novel directory: the chapter list and
 * novel details as JSON, and the paid chapter list as ciphertext that is decrypted before parsing.
 * Each reader returns null when the file is missing or empty, or when JSON parsing throws an
 * IOException, so null means no usable cache. All file access goes through readFileFromDir and
 * readFileText.
 */
package com.zenrivo.blackpearl.util;

import android.text.TextUtils;

import com.zenrivo.blackpearl.repository.NovelContentCipher;
import com.zenrivo.novel.server.api.vo.ChapterVo;
import com.zenrivo.novel.server.api.vo.NovelVo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.List;

public class NovelCacheReader {


    public static List<ChapterVo> readChapterList(String novelCacheDir) {
        String chapterList = readFileFromDir(novelCacheDir, "chapterList");
        if (TextUtils.isEmpty(chapterList)) return null;
        // Moshi needs a parameterized type to parse a generic list; a new Moshi instance is built
        // on every call.
        ParameterizedType p = com.squareup.moshi.Types.newParameterizedType(List.class, ChapterVo.class);
        com.squareup.moshi.JsonAdapter adapter = new com.squareup.moshi.Moshi.Builder().build().adapter(p);
        try {
            return (List) adapter.fromJson(chapterList);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readCacheValue(String novelCacheDir, String cacheKey) {
        return readFileFromDir(novelCacheDir, cacheKey);
    }

    public static String readFileText(String filePath) {
        try (InputStreamReader inputReader = new InputStreamReader(new FileInputStream(filePath));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            // Lines are joined with newlines and none is added after the last line, so a file
            // holding two lines and a trailing newline reads back as those two lines with one
            // newline between them.
            String line = "";
            StringBuilder Result = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                if (Result.length() != 0) {
                    Result.append("\n");
                }
                Result.append(line);
            }
            return Result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileFromDir(String novelCacheDir, String dataName) {
        // Joins the directory and the file name with a slash; dataName is a file name inside the
        // novel's cache directory.
        String fileName = novelCacheDir + "/" + dataName;
        return readFileText(fileName);
    }

    public static List<Long> readPaidChapters(String novelCacheDir, long novelId) {
        String paidChapters = readCacheValue(novelCacheDir, "paid");
        if (TextUtils.isEmpty(paidChapters)) return null;
        ParameterizedType p = com.squareup.moshi.Types.newParameterizedType(List.class, Long.class);
        com.squareup.moshi.JsonAdapter adapter = new com.squareup.moshi.Moshi.Builder().build().adapter(p);
        try {
            NovelContentCipher cipher = new NovelContentCipher();
            // The novel id, as a decimal string, is passed to decrypt together with the stored
            // text, and the result is parsed as a JSON array of ids.
            String unlockedListStr = cipher.decrypt(paidChapters, novelId+"");
            return (List) adapter.fromJson(unlockedListStr);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static NovelVo readNovel(String novelCacheDir) {
        String novelString = readFileFromDir(novelCacheDir, "novelVo");
        if (TextUtils.isEmpty(novelString)) return null;
        com.squareup.moshi.JsonAdapter adapter = new com.squareup.moshi.Moshi.Builder().build().adapter(NovelVo.class);
        try {
            return (NovelVo) adapter.fromJson(novelString);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
