// Stands in for the MATLAB Runtime's MWMCR: runs the component's M-code in GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MWMCR
{
    // Folder the component's M-file is extracted to; null once disposed
    private volatile File fFolder;

    private MWMCR(File folder)
    {
        fFolder = folder;
    }

    /** Extracts {@code componentName}.m from the options' CTF source to their extract location. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        String file = componentName + ".m";
        File folder = options.getExtractLocation().getFolder(componentId);
        try (InputStream in = options.getCtfSource().open(file)) {
            if (in == null)
                throw new FileNotFoundException(file);
            byte[] code = in.readAllBytes();
            folder.mkdirs();
            Files.write(new File(folder, file).toPath(), code);
        } catch (IOException e) {
            throw new MWException("Cannot extract " + file + ": " + e.getMessage());
        }
        return new MWMCR(folder);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with {@code lhs.size()} outputs: numeric as double[][], char as String. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        int nargout = lhs.size();
        String call = call(signature, rhs) + ";";
        String[] lines = octave(nargout == 0 ? call : "[o{1:" + nargout + "}] = " + call
            + " for v = o, v = v{1}; if ischar(v) printf('s%s\\n', v); else"
            + " printf('%d %d\\n', size(v)); printf('%.17g\\n', v); end; end").split("\n");
        for (int i = 0, k = 0; i < nargout; i++) {
            if (lines[k].startsWith("s")) {
                lhs.set(i, lines[k++].substring(1));
                continue;
            }
            String[] size = lines[k++].split(" ");
            int columns = Integer.parseInt(size[1]);
            double[][] value = new double[Integer.parseInt(size[0])][columns];
            for (int column = 0; column < columns; column++)
                for (double[] row : value)
                    row[column] = Double.parseDouble(lines[k++].replace("Inf", "Infinity"));
            // Outputs are stored as plain double[][] or String here, whereas the real runtime
            // hands back MWArray objects.
            lhs.set(i, value);
        }
    }

    /** Calls the function with the command-line words as char arguments, showing its result. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(octave(call(signature, Arrays.asList(args))));
    }

    public void dispose()
    {
        fFolder = null;
    }

    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        StringJoiner args = new StringJoiner(", ", signature.fName + "(", ")");
        for (Object arg : rhs)
            args.add(literal(arg));
        return args.toString();
    }

    // A String as char, a Java array as a row vector (one dimension) or a matrix (two)
    private static String literal(Object value)
    {
        if (value instanceof String)
            return "'" + ((String) value).replace("'", "''") + "'";
        if (value == null || !value.getClass().isArray())
            return String.valueOf(value).replace("Infinity", "Inf");
        StringJoiner items = new StringJoiner(
            value.getClass().getComponentType().isArray() ? "; " : ", ", "[", "]");
        for (int i = 0; i < Array.getLength(value); i++)
            items.add(literal(Array.get(value, i)));
        return items.toString();
    }

    private String octave(String code) throws MWException
    {
        File folder = fFolder;
        if (folder == null)
            throw new MWException("This MWMCR instance has been disposed");
        try {
            Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet", "--eval", code)
                .directory(folder).start();
            String out = new String(octave.getInputStream().readAllBytes());
            String err = new String(octave.getErrorStream().readAllBytes());
            if (octave.waitFor() != 0) {
                Matcher error = Pattern.compile("(?m)^error: (.*)$").matcher(err);
                throw new MWException(error.find() ? error.group(1) : err);
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        }
    }
}
