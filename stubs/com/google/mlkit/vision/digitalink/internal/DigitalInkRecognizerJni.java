// Stand-in for ML Kit's native handwriting recognizer. Its model is a set of templates, one per
// character; a recognition compares the normalised point cloud of the ink with each template's
// (greedy cloud matching) and returns the closest characters first. Ink made of groups of strokes
// side by side is read as a number, one digit per group from left to right.
package com.google.mlkit.vision.digitalink.internal;

import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbhx;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRemoteModelManager;

import ink.recognition.MetricsLoggerFactory;
import ink.recognition.NativeHandwritingException;
import ink.recognition.RecognitionMetricsLogger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class DigitalInkRecognizerJni {
    // Points in a normalised cloud.
    private static final int CLOUD_SIZE = 32;
    // Strokes further apart than this share of the ink's height belong to different characters.
    private static final float GROUP_GAP = 0.15f;
    private static final AtomicLong handles = new AtomicLong();

    // Handle of the loaded templates: 0 until the model is loaded.
    public final AtomicLong nativePointer = new AtomicLong();
    public final MetricsLoggerFactory metricsFactory;
    public final RecognitionMetricsLogger metricsLogger;
    public final zzbhx transport;
    private final DigitalInkRecognitionModel model;
    private final DigitalInkRemoteModelManager modelManager;
    private volatile Map<String, float[][]> templates;

    public DigitalInkRecognizerJni(DigitalInkRecognitionModel model, DigitalInkRemoteModelManager modelManager, MetricsLoggerFactory metricsFactory) {
        this.model = model;
        this.modelManager = modelManager;
        this.metricsFactory = metricsFactory;
        this.metricsLogger = metricsFactory.createLogger();
        this.transport = metricsFactory.transport;
    }

    /**
     * Reads the downloaded model, lines such as "A 0,100 40,0 80,100;20,50 60,50": the character,
     * then its strokes of x,y points.
     */
    public synchronized void load() throws MlKitException {
        if (nativePointer.get() != 0) {
            return;
        }
        Map<String, float[][]> loaded = new LinkedHashMap<>();
        for (String line : modelManager.readModel(model).split("\n")) {
            String[] parts = line.split(" ", 2);
            String[] strokeTexts = parts[1].split(";");
            float[][][] strokes = new float[strokeTexts.length][][];
            for (int s = 0; s < strokeTexts.length; s++) {
                String[] pointTexts = strokeTexts[s].split(" ");
                strokes[s] = new float[pointTexts.length][];
                for (int p = 0; p < pointTexts.length; p++) {
                    String[] xy = pointTexts[p].split(",");
                    strokes[s][p] = new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
                }
            }
            loaded.put(parts[0], cloud(strokes));
        }
        templates = loaded;
        nativePointer.set(handles.incrementAndGet());
    }

    /**
     * ink is [stroke][point][x, y, time, 0]. Candidates are sorted by score, the cloud distance,
     * lowest first, and at most maxResults are returned.
     */
    public RecognitionCandidate[] callNativeRecognizer(long pointer, float[][][] ink, int writingAreaWidth,
                                                       int writingAreaHeight, String preContext, int maxResults,
                                                       String modelType) {
        Map<String, float[][]> loaded = templates;
        if (pointer == 0 || pointer != nativePointer.get()) {
            throw new NativeHandwritingException(3, "No recognizer loaded for handle " + pointer);
        }
        List<float[][][]> groups = groupStrokes(ink);
        List<RecognitionCandidate> candidates = new ArrayList<>();
        if (groups.size() == 1) {
            float[][] cloud = cloud(groups.get(0));
            for (Map.Entry<String, float[][]> template : loaded.entrySet()) {
                candidates.add(new RecognitionCandidate(template.getKey(), distance(cloud, template.getValue())));
            }
        } else if (groups.size() > 1) {
            List<String> digits = new ArrayList<>();
            for (String text : loaded.keySet()) {
                if (Character.isDigit(text.charAt(0))) {
                    digits.add(text);
                }
            }
            float[][] distances = new float[groups.size()][digits.size()];
            int[] best = new int[groups.size()];
            float total = 0;
            for (int group = 0; group < groups.size(); group++) {
                float[][] cloud = cloud(groups.get(group));
                for (int k = 0; k < digits.size(); k++) {
                    distances[group][k] = distance(cloud, loaded.get(digits.get(k)));
                    if (distances[group][k] < distances[group][best[group]]) {
                        best[group] = k;
                    }
                }
                total += distances[group][best[group]];
            }
            candidates.add(new RecognitionCandidate(number(digits, best), total));
            // The other readings differ from the best one in one digit.
            for (int group = 0; group < groups.size(); group++) {
                for (int k = 0; k < digits.size(); k++) {
                    if (k != best[group]) {
                        int[] choice = best.clone();
                        choice[group] = k;
                        candidates.add(new RecognitionCandidate(number(digits, choice),
                                total - distances[group][best[group]] + distances[group][k]));
                    }
                }
            }
        }
        candidates.sort(Comparator.comparing(candidate -> candidate.score));
        return candidates.subList(0, Math.min(maxResults, candidates.size())).toArray(new RecognitionCandidate[0]);
    }

    private static String number(List<String> digits, int[] choice) {
        StringBuilder text = new StringBuilder();
        for (int k : choice) {
            text.append(digits.get(k));
        }
        return text.toString();
    }

    /**
     * Sorts the strokes by their left edge and puts together those whose x ranges overlap or
     * nearly touch; the groups come left to right.
     */
    private static List<float[][][]> groupStrokes(float[][][] ink) {
        List<float[][]> strokes = new ArrayList<>();
        float top = Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (float[][] stroke : ink) {
            if (stroke.length > 0) {
                strokes.add(stroke);
                for (float[] point : stroke) {
                    top = Math.min(top, point[1]);
                    bottom = Math.max(bottom, point[1]);
                }
            }
        }
        strokes.sort(Comparator.comparing(stroke -> bound(stroke, false)));
        float gap = GROUP_GAP * (bottom - top);
        List<List<float[][]>> groups = new ArrayList<>();
        float right = 0;
        for (float[][] stroke : strokes) {
            if (groups.isEmpty() || bound(stroke, false) > right + gap) {
                groups.add(new ArrayList<>());
                right = bound(stroke, true);
            }
            groups.get(groups.size() - 1).add(stroke);
            right = Math.max(right, bound(stroke, true));
        }
        List<float[][][]> result = new ArrayList<>();
        for (List<float[][]> group : groups) {
            result.add(group.toArray(new float[0][][]));
        }
        return result;
    }

    private static float bound(float[][] stroke, boolean right) {
        float x = stroke[0][0];
        for (float[] point : stroke) {
            x = right ? Math.max(x, point[0]) : Math.min(x, point[0]);
        }
        return x;
    }

    /**
     * Resamples the strokes' path to CLOUD_SIZE evenly spaced points (the jumps between strokes
     * are not part of the path), scales them uniformly to a unit box and centres them on their
     * centroid.
     */
    private static float[][] cloud(float[][][] strokes) {
        float length = 0;
        for (float[][] stroke : strokes) {
            for (int p = 1; p < stroke.length; p++) {
                length += Math.hypot(stroke[p][0] - stroke[p - 1][0], stroke[p][1] - stroke[p - 1][1]);
            }
        }
        float interval = length / (CLOUD_SIZE - 1);
        float[][] cloud = new float[CLOUD_SIZE][];
        int n = 0;
        float walked = 0;
        for (float[][] stroke : strokes) {
            float px = stroke[0][0];
            float py = stroke[0][1];
            if (n == 0) {
                cloud[n++] = new float[]{px, py};
            }
            for (int p = 1; p < stroke.length && interval > 0; p++) {
                float qx = stroke[p][0];
                float qy = stroke[p][1];
                float segment = (float) Math.hypot(qx - px, qy - py);
                while (walked + segment >= interval && n < CLOUD_SIZE) {
                    float t = (interval - walked) / segment;
                    px += t * (qx - px);
                    py += t * (qy - py);
                    cloud[n++] = new float[]{px, py};
                    segment = (float) Math.hypot(qx - px, qy - py);
                    walked = 0;
                }
                walked += segment;
                px = qx;
                py = qy;
            }
        }
        // Rounding can leave the last point out, and a path of taps only has its first point.
        float[] last = strokes[strokes.length - 1][strokes[strokes.length - 1].length - 1];
        while (n < CLOUD_SIZE) {
            cloud[n++] = new float[]{last[0], last[1]};
        }

        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float cx = 0, cy = 0;
        for (float[] point : cloud) {
            minX = Math.min(minX, point[0]);
            maxX = Math.max(maxX, point[0]);
            minY = Math.min(minY, point[1]);
            maxY = Math.max(maxY, point[1]);
            cx += point[0] / CLOUD_SIZE;
            cy += point[1] / CLOUD_SIZE;
        }
        float size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6f);
        float[][] normalised = new float[CLOUD_SIZE][];
        for (int p = 0; p < CLOUD_SIZE; p++) {
            normalised[p] = new float[]{(cloud[p][0] - cx) / size, (cloud[p][1] - cy) / size};
        }
        return normalised;
    }

    private static float distance(float[][] a, float[][] b) {
        int step = (int) Math.floor(Math.sqrt(CLOUD_SIZE));
        float min = Float.MAX_VALUE;
        for (int start = 0; start < CLOUD_SIZE; start += step) {
            min = Math.min(min, Math.min(cloudDistance(a, b, start), cloudDistance(b, a, start)));
        }
        return min;
    }

    /**
     * Matches each point of a, from start on, with the nearest point of b not matched yet; earlier
     * matches weigh more.
     */
    private static float cloudDistance(float[][] a, float[][] b, int start) {
        boolean[] matched = new boolean[CLOUD_SIZE];
        float sum = 0;
        int i = start;
        do {
            int index = -1;
            float min = Float.MAX_VALUE;
            for (int j = 0; j < CLOUD_SIZE; j++) {
                if (!matched[j]) {
                    float d = (float) Math.hypot(a[i][0] - b[j][0], a[i][1] - b[j][1]);
                    if (d < min) {
                        min = d;
                        index = j;
                    }
                }
            }
            matched[index] = true;
            float weight = 1 - ((i - start + CLOUD_SIZE) % CLOUD_SIZE) / (float) CLOUD_SIZE;
            sum += weight * min;
            i = (i + 1) % CLOUD_SIZE;
        } while (i != start);
        return sum;
    }
}
