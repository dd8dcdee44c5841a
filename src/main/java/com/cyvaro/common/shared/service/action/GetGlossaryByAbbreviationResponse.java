package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.notes.GlossaryDTO;

/**
 * The glossary entry found for an abbreviation, together with the abbreviation that was looked up;
 * the glossary is null when none matched.
 */
public final class GetGlossaryByAbbreviationResponse extends AbstractResponse
{
    private GlossaryDTO glossary;
    /**
     * This is returned even when glossary is null, so the caller can tell which abbreviation found
     * no entry.
     */
    private String abbreviation;

    public GlossaryDTO getGlossary() {
        return glossary;
    }

    public void setGlossary(GlossaryDTO glossary)
    {
        this.glossary = glossary;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    @Override
    public String toString()
    {
        return "GetGlossaryByAbbreviationResponse [glossary=" + glossary + ", abbreviation=" + abbreviation + "]";
    }
}
