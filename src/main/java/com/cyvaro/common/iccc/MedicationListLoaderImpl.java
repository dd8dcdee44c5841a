/*
 * Builds medication lists from CSV files in the iccc/medicationlist/ folder under the webapp.base
 * system property, stores them in the background and returns them. load first reads each entry
 * whose name contains "index", in any case, through loadIndex, which creates named lists that
 * carry sensitivities but no NDCs. It then passes every other .csv file to loadMedicationList,
 * which groups NDCs and medication names by list name. findMedicationList merges those entries
 * into the result, so NDCs join the existing list of the same name, or a new list is appended.
 * saveMedicationLists maps the combined result and saves it on a new thread.
 */
package com.cyvaro.common.iccc;

import com.cyvaro.common.iccc.mapper.IcccMedicationListMapper;
import com.mckesson.mcca.iccc.medication.MedicationListLoader;
import com.mckesson.mcca.iccc.model.MedicationList;
import com.mckesson.mhs.cmp.business.AssessmentManagement;
import com.mckesson.mhs.cmp.business.AssessmentManagementController;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;
import com.mckesson.mhs.cmp.dto.shared.iccc.IcccMedicationListDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfile;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.text.StrTokenizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads Medication List CSV file.<br>
 * Each entry denotes a Medication NDC, Medication Name, and Medication List Name.<br>
 * 
 */
public class MedicationListLoaderImpl implements MedicationListLoader
{
    /** Logger */
    private final Logger log = LoggerFactory.getLogger(getClass());

    /** File extension for CSV files */
    private static final String MEDICATION_LIST_FILE_EXTENSION = "csv";

    /** Medication List Index file name. Matches any filename that contains this string, case insensitive. */
    private static final String NAME_OF_INDEX_FILE = "index";

    /*
     * (non-Javadoc)
     * 
     * @see com.mckesson.mcca.iccc.medication.MedicationListLoader#load()
     */
    @Override
    public List<MedicationList> load()
    {
        // The property value is joined directly to "iccc/", so it must end with a path separator;
        // if the property is unset, StringBuilder appends the text "null" and the folder is looked
        // up under that name.
        String url = new StringBuilder().append(System.getProperty("webapp.base")).append("iccc/")
                .append("medicationlist/").toString();
        log.debug("Loading medication lists from {}.", url);
        List<MedicationList> result = new ArrayList<MedicationList>();
        File folder = new File(url);
        // When the folder is missing the result stays empty, yet the empty list is still passed to
        // saveMedicationLists below.
        if (folder.exists())
        {
            // First load the index files. If the index does not include a Medication List name, it's ignored.
            for (File indexFile : folder.listFiles(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String name)
                {
                    // Matches the text anywhere in the name, so both "Index.csv" and
                    // "medlist-INDEX.txt" are taken as index files, whatever their extension.
                    return StringUtils.indexOfIgnoreCase(name, NAME_OF_INDEX_FILE) > -1;
                }
            }))
            {
                // Index lists go in first so that the merge below finds them by name and adds NDCs
                // to the lists that already hold sensitivities.
                result.addAll(loadIndex(indexFile));
            }

            // Now load the medication lists.
            for (File csvFile : FileUtils.listFiles(new File(url), new String[] { MEDICATION_LIST_FILE_EXTENSION },
                    false))
            {
                // Skips index files with the same case-insensitive test as the filter above, so no
                // file is read both as an index and as a medication list.
                if (StringUtils.indexOfIgnoreCase(csvFile.getName(), NAME_OF_INDEX_FILE) == -1)
                {
                    Map<String, Map<String, String>> medicationList = loadMedicationList(csvFile);
                    for (String medicationListName : medicationList.keySet())
                    {
                        Map<String, String> ndcMedicationNames = medicationList.get(medicationListName);
                        for (String ndc : ndcMedicationNames.keySet())
                        {
                            String medicationName = ndcMedicationNames.get(ndc);
                            // A linear search runs for each NDC. A list named in several CSV
                            // files, or in both an index and a CSV file, collects all their NDCs
                            // in one MedicationList; if two index lines used the same name, only
                            // the first match receives the NDCs.
                            MedicationList medList = findMedicationList(result, medicationListName);
                            if (medList == null)
                            {
                                medList = new MedicationList(medicationListName);
                                result.add(medList);
                            }
                            medList.addNdcMedicationName(ndc, medicationName);
                        }
                    }
                }
            }
        }
        else
        {
            log.warn("Medication list folder [{}] does not exist.", url);
        }

        // The save runs on its own thread, so load returns the lists before the database write has
        // finished or even started.
        saveMedicationLists(result);

        return result;
    }

    /**
     * Finds the Medication List with the specified name.
     * 
     * @param medLists the list to search.
     * @param medListName the name of the Medication List looking for.
     * @return the Medication List found; {@code null} otherwise.
     */
    private MedicationList findMedicationList(List<MedicationList> medLists, String medListName)
    {
        // Compares names exactly and null-safely, returning the first match in list order.
        for (MedicationList medList : medLists)
        {
            if (StringUtils.equals(medList.getName(), medListName))
            {
                return medList;
            }
        }
        return null;
    }

    /**
     * Loads the specified index file.
     * 
     * @param index the medication list index file.
     * @return the Medication Lists
     */
    private List<MedicationList> loadIndex(File index)
    {
        log.debug("Loading medication list index {}", index.getAbsolutePath());
        List<MedicationList> result = new ArrayList<MedicationList>();
        if (index != null)
        {
            try
            {
                List<String> lines = FileUtils.readLines(index);
                // A file with only a header line, or an empty file, yields no lists.
                if (lines.size() > 1)
                {
                    boolean headerLine = true;
                    for (String line : lines)
                    {
                        if (headerLine)
                        {
                            // Ignore header
                            headerLine = false;
                            continue;
                        }
                        // The CSV tokenizer honours quoted fields, so a quoted list name may
                        // contain commas.
                        String[] columns = StrTokenizer.getCSVInstance(line).getTokenArray();
                        // Column 3 holds the list name and column 4 the sensitivities; extra
                        // columns are ignored, and shorter lines are logged and skipped.
                        if (columns.length >= 4)
                        {
                            String medListName = StringUtils.trim(columns[2]);
                            if (StringUtils.isNotBlank(medListName))
                            {
                                MedicationList medList = new MedicationList(medListName);
                                // For example "[HIV/AIDS,Substance Abuse]" loses its brackets and
                                // then splits on commas into "HIV/AIDS" and "Substance Abuse",
                                // while "[]" gives no sensitivities; the parts themselves are not
                                // trimmed, so "a, b" yields " b".
                                String[] sensitivities = StringUtils.split(
                                        StringUtils.trim(StringUtils.strip(columns[3], "[]")), ',');
                                for (String sensitivity : sensitivities)
                                {
                                    medList.addSensitivity(sensitivity);
                                }
                                result.add(medList);
                                log.debug("Added medlist {}.", medListName);
                            }
                        }
                        else
                        {
                            log.warn("Not enough columns for index line: {}", line);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                log.warn("Error loading {}. {}", index.getAbsolutePath(), e.toString());
            }
        }
        // FileUtils.readLines reads the whole file before any parsing, so an IOException leaves
        // this list empty; callers get a read-only list.
        return Collections.unmodifiableList(result);
    }

    /**
     * Loads the specified medication list file.
     * 
     * @param medicationListFile the medication list file.
     * @return a Map of Medication Lists: Map<Med List name, Map<NDC, Medication name>>.
     */
    private Map<String, Map<String, String>> loadMedicationList(File medicationListFile)
    {
        log.debug("Loading medication list {}", medicationListFile.getAbsoluteFile());
        Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
        if (medicationListFile != null)
        {
            try
            {
                // Unlike loadIndex there is no line-count check; a header-only file simply yields
                // an empty map.
                List<String> lines = FileUtils.readLines(medicationListFile);
                boolean headerLine = true;
                for (String line : lines)
                {
                    if (headerLine)
                    {
                        // Ignore header
                        headerLine = false;
                        continue;
                    }
                    String[] columns = StrTokenizer.getCSVInstance(line).getTokenArray();
                    // Column 1 is the NDC, column 2 the medication name and column 7 the list
                    // name; columns 3 to 6 are not read here.
                    if (columns.length >= 7)
                    {
                        Map<String, String> ndcsMedicationName = null;
                        String ndc = StringUtils.trim(columns[0]);
                        String medicationName = StringUtils.trim(columns[1]);
                        String medicationListName = StringUtils.trim(columns[6]);
                        // A blank medication name is still stored; only a blank NDC or list name
                        // drops the line.
                        if (StringUtils.isNotBlank(ndc) && StringUtils.isNotBlank(medicationListName))
                        {
                            ndcsMedicationName = result.get(medicationListName);
                            if (ndcsMedicationName == null)
                            {
                                ndcsMedicationName = new HashMap<String, String>();
                                result.put(medicationListName, ndcsMedicationName);
                            }
                            // NDCs are padded to 11 characters with leading zeros, so "123456789"
                            // becomes "00123456789", and a longer value is kept as is; a repeated
                            // NDC within one list keeps the name from its last line.
                            ndcsMedicationName.put(StringUtils.leftPad(ndc, 11, '0'), medicationName);
                        }
                        else
                        {
                            log.warn("Blank NDC or Medication List Name in line: {}", line);
                        }
                    }
                    else
                    {
                        log.warn("Not enough columns for medication list line: {}", line);
                    }
                }
            }
            catch (IOException e)
            {
                log.warn("Error loading {}. {}", medicationListFile.getAbsolutePath(), e.toString());
            }
        }
        // The outer HashMap has no defined order, so the new lists that load creates from this map
        // are appended in an unspecified order.
        return result;
    }

    /**
     * Saves the medication lists in a background thread.
     * 
     * @param medicationLists the medication lists to save.
     */
    private void saveMedicationLists(Collection<MedicationList> medicationLists)
    {
        // The save is made under a fresh profile whose user id is 0.
        final UserProfile userProfile = new UserProfileDTO();
        userProfile.setUserId(0);

        IcccMedicationListMapper mapper = new IcccMedicationListMapper();
        final ArrayList<IcccMedicationListDTO> ic3MedicationListList = new ArrayList<IcccMedicationListDTO>();
        // Mapping happens on the calling thread before the task starts, so the thread only reads
        // this finished DTO list.
        ic3MedicationListList.addAll(mapper.map(medicationLists));

        Runnable saveMedicationListTask = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    AssessmentManagement assessmentService = new AssessmentManagementController();
                    log.debug("Saving medication lists: {} total.", ic3MedicationListList.size());
                    assessmentService.saveMedicationList(userProfile, ic3MedicationListList);
                }
                catch (BusinessException e)
                {
                    // Only BusinessException is caught and logged; any other exception ends the
                    // thread without reaching this log.
                    log.error("Error saving medication lists to the DB.", e);
                }
            }
        };
        // A new thread is started on every call and is never joined.
        new Thread(saveMedicationListTask).start();
    }

}
