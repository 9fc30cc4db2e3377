package branerio.connectline.powerline.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

public class PipeLevelLoader
{
    private FileHandle getFileHandle(PipeLevelPack levelPack)
    {
        // Each pack lives in an internal asset named after the pack, e.g. "levels/5x5.dat".
        return Gdx.files.internal("levels/" + levelPack.getName() + ".dat");
    }

    /**
     * @param fileHandle Le fichier des niveaux
     * @param lineNumber Numero de ligne du fichier texte concerné
     * @return La ligne concernée du fichier texte
     */
    private String readLine(FileHandle fileHandle, int lineNumber)
    {
        // Opens a fresh reader on every call and scans from the start, so the cost grows with the
        // line number; lines are counted from 1.
        BufferedReader reader = fileHandle.reader(1024);
        int i = 0;
        while (true)
        {
            i++;
            System.out.println(i);
            try
            {
                String str = reader.readLine();
                // Past the end of the file the result is null, which load passes straight to Gson.
                if (str == null || i == lineNumber)
                {
                    reader.close();
                    return str;
                }
            }
            catch (IOException e)
            {
                // A read error is printed and the loop moves on to count the next line.
                e.printStackTrace();
            }
        }
    }

    /**
     * Construit un objet PipeLevel contenant les infos du niveau
     *
     * @param levelPack
     *            Le jeu auquel appartient le niveau
     * @param levelNumber
     *            Le numero du niveau
     * @return L'objet PipeLevel contenant les infos du niveau
     */
    public PipeLevel load(PipeLevelPack levelPack, int levelNumber)
    {
        // recuperer le nom du fichier
        FileHandle fileHandle = getFileHandle(levelPack);
        // recuperer la ligne du niveau
        String str = readLine(fileHandle, levelNumber);
        // creer un objet pipeLevel avec cette ligne
        Type type = new TypeToken<PipeLevel>()
        {
        }.getType();
        // Each line of the pack file is one JSON object describing a single level; levelNumber
        // picks the line, counted from 1.
        return new Gson().fromJson(str, type);
    }
}
