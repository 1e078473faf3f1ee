package com.zalteria.util.file;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File manipulation helper
 */
public class FileHelper
{
	/**
	 * Delete all files from directory specified
	 * 
	 * @param srcDir
	 * @return
	 */
	public static int deleteAllFiles(String srcDir)
	{
		int deletedFileNum = 0;
		File fileToCheck = null;
		String dir[] = (new File(srcDir + "/.")).list();
		if (dir != null)
		{
			for (int i = 0; i < dir.length; i++)
			{
				fileToCheck = new File(srcDir + "/" + dir[i]);
				if (fileToCheck.isFile() && //file is file
					fileToCheck.canWrite() && //file not write protected
					fileToCheck.delete())
				{
					deletedFileNum++;
				}
			}   //for all files 
		}  //list is not NULL
		return deletedFileNum;
	}


	/**
	 * Deletes all files in the directory excluding description file (OceDirDesc.prop)
	 * 
	 * @param srcDir
	 * @return
	 */
	public static int oceDeleteAllFiles(String srcDir)
	{
		int deletedFileNum = 0;
		File fileToCheck = null;
		String dir[] = (new File(srcDir + "/.")).list();
		if (dir != null)
		{
			for (int i = 0; i < dir.length; i++)
			{
				if (!dir[i].equalsIgnoreCase("OceDirDesc.prop"))
				{
					fileToCheck = new File(srcDir + "/" + dir[i]);
					if (fileToCheck.isFile() && //file is file
						fileToCheck.canWrite() && //file not write protected
						fileToCheck.delete())
					{
						deletedFileNum++;
					}
				}
			}   //for all files 
		}  //list is not NULL
		return deletedFileNum;
	}

	/**
	 * Retutrns file extension of the file passed
	 * @param fileToCheck file to get extension from
	 * @return file extension, if none returns NULL
	 */
	public static String getFileExtension(String fileToCheck)
	{
		String fileExt = fileToCheck.trim();
		if (fileExt.length() > 0)
		{
			if (fileExt.lastIndexOf(".") > -1)
			{
				fileExt = fileExt.substring(fileExt.lastIndexOf(".") + 1);
			}
			else
			{
				fileExt = null;
			}
		}
		else
		{
			fileExt = null;
		}
		return fileExt;
	}


	/**
	 * Retutrns file stem (name before extension) of the file passed
	 * @param fileToCheck file to get stem from
	 * @return file stem, if none returns NULL
	 */
	public static String getFileStem(String fileToCheck)
	{
		String fileStem = fileToCheck.trim();
		if (fileStem.length() > 0)
		{
			if (fileStem.lastIndexOf(".") > -1)
			{
				fileStem = fileStem.substring(0, fileStem.lastIndexOf("."));
			}
			else
			{
				fileStem = null;
			}
		}
		else
		{
			fileStem = null;
		}
		return fileStem;
	}

	/**
	 * Returns file name without extension
	 * 
	 * @param fileToCheck file name
	 * @return name without extesion
	 */
	public static String getFileJustName(String fileToCheck)
	{
		String fileName = fileToCheck.trim();
		if (fileName.length() > 0)
		{
			if (fileName.lastIndexOf(".") > -1)
			{
				fileName = fileName.substring(0, fileName.lastIndexOf("."));
			}
		}
		return fileName;
	}


	/**
	 * Returns number of rows in the text file passed (essentially number of lines in the file)
	 *  
	 * @param sFile text file to count rows in
	 * @return not negative integer
	 * @throws IOException
	 */
	public static int getTextFileRecordCount(File sFile) throws IOException
	{
		int num = 0;
		if (sFile != null && sFile.exists())
		{
			FileReader fr = new FileReader(sFile);
			BufferedReader br = new BufferedReader(fr);
			while (br.readLine() != null)
				num++;
			fr.close();
		}
		return num;
	}

	/**
	 * Returns number of rows in the text file passed (essentially number of lines in the file)
	 *  
	 * @param sFileName name of the text file to count rows in
	 * @return not negative integer
	 * @throws IOException
	 */
	public static int getTextFileRecordCount(String sFileName) throws IOException
	{
		return getTextFileRecordCount(new File(sFileName));
	}


	public static Vector oceGetAllFiles(String srcDir)
	{
		Vector fileList = new Vector();
		File fileToCheck = null;
		String dir[] = (new File(srcDir + "/.")).list();
		if (dir != null)
		{
			for (int i = 0; i < dir.length; i++)
			{
				//Skip prop files
				if (getFileExtension(dir[i]) != null &&
					!getFileExtension(dir[i]).equalsIgnoreCase("prop"))
				{
					fileToCheck = new File(srcDir + "/" + dir[i]);
					if (fileToCheck.isFile())
					{
						fileList.add(fileToCheck);
					}
				}
			}   //for all files 
		}  //list is not NULL
		return fileList;
	}


	public static String addBs(String filePath)
	{
		String tmp = filePath.trim();
		char lastChr = tmp.charAt(tmp.length() - 1);
		if (lastChr != '/' && lastChr != '\\')
		{
			//check what supposed to be there: if / preffered do not mess it
			if (tmp.lastIndexOf('/') > -1)
			{
				//add /
				tmp += "/";
			}
			else if (tmp.lastIndexOf('\\') > -1)
			{
				//add \
				tmp += "\\";
			}
			else
			{
				//just add /
				tmp += "/";
			}

		}
		return tmp;
	}


	public static String cp(String path, String filePath)
	{
		String tmp1 = path.trim();
		String tmp2 = filePath.trim();
		char plch = tmp1.charAt(tmp1.length() - 1);
		char ffch = tmp2.charAt(0);
		if (plch == '/' || plch == '\\')
		{
			tmp1 = tmp1.substring(0, tmp1.length() - 1);
		}
		if (ffch == '/' || ffch == '\\')
		{
			tmp2 = tmp2.substring(1);
		}
		return tmp1 + "/" + tmp2;
	}


	public static File[] fileListByExt(String dirName, String ext)
	{
		File f1 = new File(dirName);
		FilenameFilter only = new FileExtOnly(ext);
		File[] f = f1.listFiles(only);
		return f;
	}

	public static void copy(File in, File out) throws IOException
	{
		FileInputStream fis = new FileInputStream(in);
		try
		{
			FileOutputStream fos = new FileOutputStream(out);
			try
			{
				byte[] buf = new byte[1024];
				int i = 0;
				while ((i = fis.read(buf)) != -1)
				{
					fos.write(buf, 0, i);
				}
			}
			finally
			{
				fos.close();
			}
		}
		finally
		{
			fis.close();
		}
	}

	public static void copy(String source_name, String dest_name) throws IOException
	{
		copy(new File(source_name), new File(dest_name));
	}

	public static void move(String source_name, String dest_name) throws IOException
	{
		move(new File(source_name), new File(dest_name));
	}

	public static void move(File in, File out) throws IOException
	{
		copy(in, out);
		in.delete();
	}



	public static boolean isFileExist(String fName)
	{
		File fl = new File(fName);
		return fl.exists();
	}

	public static boolean writeToFile(String str, File fileTo)
	{
		if (str == null)
		{
			return false;
		}
		else
		{
			//open file output stream
			try
			{
				FileWriter fw = new FileWriter(fileTo);
				try
				{
					fw.write(str);
				}
				finally
				{
					fw.close();
				}
				return true;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return false;
			}
		}
	}

	public static boolean zipIt(File zipFile, List<File> srcFiles)
	{
		if (srcFiles == null)
		{
			return false;
		}
		List<String> flLst = new ArrayList<String>();
		for (File file : srcFiles)
		{
			flLst.add(file.toString());
		}
		return zipIt(zipFile.toString(), flLst);
	}

	public static boolean zipIt(String zipFileName, List<String> srcFileNames)
	{
		if (zipFileName == null || srcFileNames == null)
		{
			return false;
		}
		byte[] buf = new byte[1024];
		try
		{
			//create zip file output stream (zip archive) ref
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName)));
			try
			{
				int len;
				//for each file in list
				for (String fileName : srcFileNames)
				{
					//open file input stream
					FileInputStream in = new FileInputStream(fileName);
					try
					{
						//add zip entry for the current input file 
						out.putNextEntry(new ZipEntry(new File(fileName).getName()));
						//copy content of the current input file to zip output stream
						while ((len = in.read(buf)) > 0)
						{
							out.write(buf, 0, len);
						}
						//release zip entry
						out.closeEntry();
					}
					finally
					{
						//close current input file
						in.close();
					}
				}
			}
			finally
			{
				out.close();
			}
			return true;
		} catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
	}

}
