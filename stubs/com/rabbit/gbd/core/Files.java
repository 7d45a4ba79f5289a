// Plain stand-in for the engine (not the engine): hands out handles to asset files by path, and
// reads the stand-in's plain text files.
package com.rabbit.gbd.core;

import android.content.res.AssetManager;

import com.rabbit.gbd.b.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Files {
    public a_2 getFile(String path) {
        return new a_2(path);
    }

    public a_2 a(String path) {
        return new a_2(path);
    }

    // The words of each line of a text asset; '#' lines and blank lines are skipped.
    public static List<String[]> words(AssetManager assets, String path) {
        ArrayList<String[]> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(assets.open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line.split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
